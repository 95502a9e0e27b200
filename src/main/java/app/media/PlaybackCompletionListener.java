package app.media;

import A4.a_2;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final a_2 callback;

    public PlaybackCompletionListener(a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // The player is released before the callback runs, so the callback sees no active player.
        AudioPlayer.stop();
        if (callback != null) {
            callback.a();
        }
    }
}
