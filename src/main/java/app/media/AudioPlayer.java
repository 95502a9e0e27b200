package app.media;

import K4.x_2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.lifecycle.p_2;

public abstract class AudioPlayer {
    public static MediaPlayer player;
    public static final AudioManager audioManager = (AudioManager) AppContext.getBaseApplication().getSystemService(Context.AUDIO_SERVICE);

    /**
     * Fire-and-forget launch in the given scope; no completion callback is passed.
     */
    public static void play(p_2 lifecycleScope, int resId) {
        x_2.m(lifecycleScope, null, new StartPlaybackCoroutine(resId, null, lifecycleScope, null), 3);
    }

    /**
     * Order matters: stop, reset, then release; clearing the field afterwards makes repeated calls
     * harmless.
     */
    public static final void stop() {
        MediaPlayer mediaPlayer = player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        player = null;
    }

    /**
     * Percent of the music stream's maximum, rounded down by integer division: volume 7 of max 15
     * gives 46. Returns null when the service is unavailable.
     */
    public static final Integer currentVolumePercent() {
        Integer num = null;
        // Stream 3 is AudioManager.STREAM_MUSIC.
        Integer valueOf = audioManager != null ? audioManager.getStreamVolume(3) : null;
        AudioManager audioManager2 = audioManager;
        Integer valueOf2 = audioManager2 != null ? audioManager2.getStreamMaxVolume(3) : null;
        if (valueOf != null && valueOf2 != null) {
            num = Integer.valueOf((valueOf.intValue() * 100) / valueOf2.intValue());
        } else {
            Log.e("AudioManager", "One of the volume params was null. Current volume: " + valueOf + ". Max volume: " + valueOf2);
        }
        return num;
    }
}
