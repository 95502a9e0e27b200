package app.media;

import A4.p_2;

import K4.u_2;

import android.media.MediaPlayer;

import logging.Logger;

import o4.f_2;
import o4.g_2;
import o4.l_2;

import preferences.AppPreferences;

import r4.c_2;

import t4.h;

/**
 * Coroutine body that replaces the shared player with one for resId and starts it, retrying once
 * per failure.
 */
public final class StartPlaybackCoroutine extends h implements p_2 {
    public final int resId;
    public final A4.a_2 callback;
    public final androidx.lifecycle.p_2 lifecycleScope;
    public Object coroutineScope;

    public StartPlaybackCoroutine(int resId, A4.a_2 callback, androidx.lifecycle.p_2 lifecycleScope, c_2 continuation) {
        super(2, continuation);
        this.resId = resId;
        this.callback = callback;
        this.lifecycleScope = lifecycleScope;
    }

    // Starts a fresh copy of this coroutine with the given scope and continuation.
    @Override
    public final Object e(Object coroutineScope, Object continuation) {
        StartPlaybackCoroutine startPlaybackCoroutine = (StartPlaybackCoroutine) g((u_2) coroutineScope, (c_2) continuation);
        l_2 unit = l_2.a;
        startPlaybackCoroutine.j(unit);
        return unit;
    }

    @Override
    public final c_2 g(Object coroutineScope, c_2 continuation) {
        StartPlaybackCoroutine startPlaybackCoroutine = new StartPlaybackCoroutine(this.resId, this.callback, this.lifecycleScope, continuation);
        startPlaybackCoroutine.coroutineScope = coroutineScope;
        return startPlaybackCoroutine;
    }

    @Override
    public final Object j(Object result) {
        A4.a_2 completionCallback;
        Object createFailure;
        G2.a_2.B(result);
        u_2 coroutineScope = (u_2) this.coroutineScope;
        try {
            completionCallback = this.callback;
            AudioPlayer.stop();
            // Any player still held is released first, so only one MediaPlayer exists at a time;
            // create returns null when the resource cannot be prepared.
            AudioPlayer.player = MediaPlayer.create(AppContext.getBaseApplication(), this.resId);
            // App volume is a percent, so 100 maps to full gain 1.0 and 50 to 0.5 on both
            // channels.
            float f = (float) AppPreferences.getAppVolume() / 100;
            Logger.verbose("preferencesAppVolume: " + AppPreferences.getAppVolume(), coroutineScope);
            Logger.verbose("Media player config with app volume " + f, coroutineScope);
            MediaPlayer mediaPlayer = AudioPlayer.player;
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(f, f);
            }
            MediaPlayer mediaPlayer2 = AudioPlayer.player;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setOnCompletionListener(new PlaybackCompletionListener(completionCallback));
                createFailure = l_2.a;
            } else {
                createFailure = null;
            }
        } catch (Throwable th) {
            // The failure is captured as a result value, so logging and the retry below run
            // instead of the exception escaping the coroutine.
            createFailure = G2.a_2.f(th);
        }
        Throwable exceptionOrNull = g_2.a(createFailure);
        if (exceptionOrNull != null) {
            Logger.warning(coroutineScope, "Media player error: " + exceptionOrNull, null, 14);
            AudioPlayer.stop();
            // try the same sound again in a new coroutine
            AudioPlayer.play(this.lifecycleScope, this.resId);
        }
        // Playback starts only on success; a null player from create leaves nothing to start.
        if (!(createFailure instanceof f_2)) {
            MediaPlayer mediaPlayer3 = AudioPlayer.player;
            if (mediaPlayer3 != null) {
                mediaPlayer3.start();
            }
        }
        return l_2.a;
    }
}
