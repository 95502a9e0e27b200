/*
 * Keeps one app-wide MediaPlayer in a static field that StartPlaybackCoroutine fills and that
 * stop() empties. play() hands the work to that coroutine on the caller's lifecycle scope and
 * passes no completion callback. currentVolumePercent reads the music stream's volume from the
 * system AudioManager.
 */
package app.media;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.lifecycle.LifecycleCoroutineScope;

public abstract class AudioPlayer {
    public static MediaPlayer player;
    public static final AudioManager audioManager = (AudioManager) AppContext.getBaseApplication().getSystemService(Context.AUDIO_SERVICE);

    public static void play(LifecycleCoroutineScope lifecycleScope, int resId) {
        BuildersKt.launch(lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartPlaybackCoroutine(resId, null, lifecycleScope, null));
    }

    public static final void stop() {
        MediaPlayer mediaPlayer = player;
        if (mediaPlayer != null) {
            // The player is stopped, reset and then released, and the field is cleared even when
            // it was already null.
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
        player = null;
    }

    public static final Integer currentVolumePercent() {
        Integer num = null;
        Integer volume = audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : null;
        AudioManager audioManager2 = audioManager;
        Integer maxVolume = audioManager2 != null ? audioManager2.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : null;
        if (volume != null && maxVolume != null) {
            // Integer division truncates the result, so a volume of 7 out of 15 gives 700 / 15 =
            // 46.
            num = Integer.valueOf((volume.intValue() * 100) / maxVolume.intValue());
        } else {
            // When either value is missing, this is logged and null is returned.
            Log.e("AudioManager", "One of the volume params was null. Current volume: " + volume + ". Max volume: " + maxVolume);
        }
        return num;
    }
}
