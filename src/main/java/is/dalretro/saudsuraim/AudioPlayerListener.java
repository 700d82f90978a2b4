/*
 * Callbacks the player binder sends on track start, progress and completion.
 */
package is.dalretro.saudsuraim;

public interface AudioPlayerListener {
    public void audioStartPlaying(AudioData data);
    public void audioProgress(int progress, int position);
    public void onComplete();
}
