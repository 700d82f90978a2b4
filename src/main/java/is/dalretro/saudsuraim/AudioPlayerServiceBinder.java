/*
 * Plays tracks from raw resources with a single MediaPlayer and sends playback events to
 * registered listeners. A caller sets the context and the track list, picks a track with
 * setAudioPlaying, then calls startAudio, which resets the player, tells listeners the track is
 * starting, loads the resource and starts it. A background thread started in the constructor sends
 * progress about once a second until endProgressUpdates interrupts it. When a track ends,
 * listeners get onComplete, and the repeat mode and shuffle flag decide whether a track plays next
 * and which one.
 */
package is.dalretro.saudsuraim;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class AudioPlayerServiceBinder extends Binder implements MediaPlayer.OnCompletionListener {
    private ArrayList<AudioData> audioDatas =  new ArrayList<>();
    private AudioData audioPlaying;
    private Context context;
    private MediaPlayer mediaPlayer;
    private ArrayList<AudioPlayerListener> listeners = new ArrayList<>();
    /**
     * The position of audioPlaying in audioDatas, set by setAudioPlaying; it is -1 when the track
     * is not in the list.
     */
    private int audioIndex;
    private boolean shuffle =  false;
    // 0 repat off, 1 repeat one, 2 repeat all
    private int repeatMode =  0;
    private Random randomGenerator = new Random();
    /**
     * Runs until interrupted by endProgressUpdates. About once a second while playing, it sends
     * percent and position to each listener. Other exceptions are printed and the loop goes on.
     */
    private Thread updateAudioProgressThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (true) {
                try {
                    if (mediaPlayer != null) {
                        // Locks the same list that register and remove lock, so no listener can be
                        // added or removed while this loop runs.
                        synchronized (listeners) {
                            for(AudioPlayerListener listener: listeners) {
                                if (mediaPlayer.isPlaying()) {
                                    listener.audioProgress(getAudioProgress(), getCurrentAudioPosition());
                                }
                            }
                        }
                    }
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    });

    public AudioPlayerServiceBinder() {
        updateAudioProgressThread.start();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Each call reloads the track from the start, because initAudioPlayer resets and prepares the
     * player again; resumeAudio or pauseAudio continue from the current point.
     */
    public void startAudio(){
            initAudioPlayer();
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
    }
    /**
     * Works as a toggle: it pauses a playing track and starts a paused one.
     */
    public void pauseAudio(){
        if(mediaPlayer != null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        }
    }
    public void resumeAudio(){
        if(mediaPlayer != null){
            mediaPlayer.start();
        }
    }
    public void stopAudio(){
        if(mediaPlayer != null){
            mediaPlayer.stop();
            // After the reset the player needs a new data source and prepare before it can play
            // again, and initAudioPlayer does both.
            destroyAudioPlayer();
        }
    }

    public int getDuration(){
        if(mediaPlayer != null){
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    private void initAudioPlayer(){
        try{
            if(mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(this);
            }
            // Stops and resets the player, even one just created, so that setDataSource starts
            // from the idle state.
            if(mediaPlayer != null){
                // stop it
                stopAudio();
            }
            // Listeners hear about the new track before it loads, so they are told even if opening
            // the resource below fails.
            for(AudioPlayerListener listener: listeners) {
                listener.audioStartPlaying(audioPlaying);
            }
            // The track's id is used as a raw resource id, so the context must be set first.
            AssetFileDescriptor fd = getContext().getResources().openRawResourceFd(audioPlaying.getId());
            if(fd == null) return;
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            // A synchronous prepare, so it blocks the calling thread until the track is ready to
            // play.
            mediaPlayer.prepare();

        } catch (IOException e){
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        if(mediaPlayer != null){
            return mediaPlayer.isPlaying();
        }
        return  false;
    }

    private void destroyAudioPlayer() {
        if(mediaPlayer != null){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
    }

    public int getCurrentAudioPosition() {
        if(mediaPlayer != null){
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getTotalAudioDuration() {
        if(mediaPlayer != null){
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public int getAudioProgress() {
        int progress = 0;
        int position = getCurrentAudioPosition();
        int duration = getTotalAudioDuration();
        if (duration > 0) {
            // The result is a whole percent, so position 45000 of a duration of 180000 ms gives
            // 4500000 / 180000 = 25.
            progress = (position * 100) / duration;
        }
        return progress;
    }

    public AudioData getAudioPlaying() {
        return audioPlaying;
    }

    public void setAudioPlaying(AudioData audioPlaying) {
        this.audioPlaying = audioPlaying;
        // indexOf compares with equals, which AudioData does not override, so it matches only the
        // same object that is in the list.
        this.audioIndex = audioDatas.indexOf(this.audioPlaying);
    }

    public ArrayList<AudioData> getAudioDatas() {
        return audioDatas;
    }

    public void setAudioDatas(ArrayList<AudioData> audioDatas) {
        this.audioDatas = audioDatas;
    }

    public ArrayList<AudioPlayerListener> getListeners() {
        return listeners;
    }

    public void setListeners(ArrayList<AudioPlayerListener> listeners) {
        this.listeners = listeners;
    }

    public void registerAudioListener(AudioPlayerListener listener){
        synchronized (listeners) {
            this.listeners.add(listener);
        }
    }

    public void removeAudioListener(AudioPlayerListener listener){
        synchronized (listeners) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Ends the progress thread. The service calls it when it is destroyed and its binder is
     * discarded.
     */
    public void endProgressUpdates() {
        updateAudioProgressThread.interrupt();
    }


    public void setAudioPosition(int progress) {
        // Turns the percent back into milliseconds using float, so 25 percent of 180000 gives
        // 45000; listeners get the new progress and position at once, without waiting for the
        // thread.
        int position = (int) (((float)getTotalAudioDuration()) * progress / 100);
        mediaPlayer.seekTo(position);
        for(AudioPlayerListener listener: listeners) {
            listener.audioProgress(progress, position);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        for(AudioPlayerListener listener: listeners){
            listener.onComplete();
        }
        // Listeners receive onComplete before the next track starts.
        goNextSurah();
    }

    public void goNextSurah() {
        // 0 repat off, 1 repeat one, 2 repeat all
        if(repeatMode == 0){
            return;
        } else if (repeatMode == 1) {
            startAudio();
        } else if (repeatMode == 2) {
            int audioIndex = this.audioIndex;
            if (shuffle) {
                // Shuffle can pick any index, including the current one, so the same track may
                // play again.
                audioIndex = randomGenerator.nextInt(audioDatas.size());
            } else {
                // Wraps past the end of the list, so with 5 tracks index 4 moves to 0.
                audioIndex = audioIndex + 1;
                if(audioIndex >= audioDatas.size()) {
                    audioIndex = 0;
                }
            }
            setAudioPlaying(audioDatas.get(audioIndex));
            initAudioPlayer();
            startAudio();
        }
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }
}
