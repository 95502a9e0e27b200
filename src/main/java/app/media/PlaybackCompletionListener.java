/*
 * Frees the shared player when playback completes and then runs the optional callback, so the
 * callback runs with AudioPlayer.player already null.
 */
package app.media;

import kotlin.jvm.functions.Function0;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Function0 callback;

    public PlaybackCompletionListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        AudioPlayer.stop();
        if (callback != null) {
            callback.invoke();
        }
    }
}
