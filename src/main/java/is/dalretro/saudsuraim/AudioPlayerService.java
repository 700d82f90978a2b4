package is.dalretro.saudsuraim;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service behind the player. Every client gets the same AudioPlayerServiceBinder, which
 * holds the playback state.
 */
public class AudioPlayerService extends Service {
    private AudioPlayerServiceBinder audioPlayerServiceBinder = new AudioPlayerServiceBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return audioPlayerServiceBinder;
    }

    @Override
    public void onDestroy() {
        audioPlayerServiceBinder.endProgressUpdates();
        super.onDestroy();
    }
}
