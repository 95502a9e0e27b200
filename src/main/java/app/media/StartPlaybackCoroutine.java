/*
 * Does the work behind AudioPlayer.play as a Kotlin suspend lambda. launch calls create, which
 * copies resId, callback and lifecycleScope into a new instance and stores the coroutine scope,
 * and then invokeSuspend runs once. That run releases any current player, creates a new one for
 * resId in AudioPlayer.player, sets its volume from the app preference, attaches a
 * PlaybackCompletionListener and starts it. If anything throws, the player is torn down and a
 * single retry is launched.
 */
package app.media;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import android.media.MediaPlayer;

import logging.Logger;

import settings.AppPreferences;

public final class StartPlaybackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int resId;
    public final Function0 callback;
    public final androidx.lifecycle.LifecycleCoroutineScope lifecycleScope;
    /**
     * This is set only by create and is used as the logging context.
     */
    public Object coroutineScope;

    public StartPlaybackCoroutine(int resId, Function0 callback, androidx.lifecycle.LifecycleCoroutineScope lifecycleScope, Continuation continuation) {
        // The arity of 2 matches the scope and continuation parameters of invoke.
        super(2, continuation);
        this.resId = resId;
        this.callback = callback;
        this.lifecycleScope = lifecycleScope;
    }

    // Starts a fresh copy of this coroutine with the given scope and continuation.
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        StartPlaybackCoroutine startPlaybackCoroutine = (StartPlaybackCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension points, so running invokeSuspend directly completes the work
        // before invoke returns.
        startPlaybackCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        StartPlaybackCoroutine startPlaybackCoroutine = new StartPlaybackCoroutine(this.resId, this.callback, this.lifecycleScope, continuation);
        startPlaybackCoroutine.coroutineScope = coroutineScope;
        return startPlaybackCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Function0 completionCallback;
        Object createFailure;
        // This rethrows if the coroutine was resumed with a failed Result.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.coroutineScope;
        try {
            completionCallback = this.callback;
            // The earlier player has to be released first, because the static field is overwritten
            // on the next line.
            AudioPlayer.stop();
            // MediaPlayer.create returns null when the resource cannot be prepared, which the null
            // checks below allow for.
            AudioPlayer.player = MediaPlayer.create(AppContext.getBaseApplication(), this.resId);
            // The float cast comes before the division, so a preference of 75 gives 0.75 and not
            // integer 0.
            float volume = (float) AppPreferences.getAppVolume() / 100;
            Logger.verbose("preferencesAppVolume: " + AppPreferences.getAppVolume(), coroutineScope);
            Logger.verbose("Media player config with app volume " + volume, coroutineScope);
            MediaPlayer mediaPlayer = AudioPlayer.player;
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(volume, volume);
            }
            MediaPlayer mediaPlayer2 = AudioPlayer.player;
            if (mediaPlayer2 != null) {
                mediaPlayer2.setOnCompletionListener(new PlaybackCompletionListener(completionCallback));
                createFailure = Unit.INSTANCE;
            } else {
                // A null player is not a failure, so there is no retry, and there is also nothing
                // to start.
                createFailure = null;
            }
        } catch (Throwable th) {
            createFailure = ResultKt.createFailure(th);
        }
        // Only the catch branch produces a Result.Failure, so any other outcome leaves this null.
        Throwable exceptionOrNull = createFailure instanceof Result.Failure ? ((Result.Failure) createFailure).exception : null;
        if (exceptionOrNull != null) {
            Logger.warning(coroutineScope, "Media player error: " + exceptionOrNull, null, 14);
            AudioPlayer.stop();
            // try the same sound again in a new coroutine
            // once: the retry is handed no scope, so a failure of its own is not retried
            if (this.lifecycleScope != null) {
                BuildersKt.launch(this.lifecycleScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartPlaybackCoroutine(this.resId, this.callback, null, null));
            }
        }
        // Playback starts only after the volume and completion listener are in place, and only
        // when no exception occurred.
        if (!(createFailure instanceof Result.Failure)) {
            MediaPlayer mediaPlayer3 = AudioPlayer.player;
            if (mediaPlayer3 != null) {
                mediaPlayer3.start();
            }
        }
        return Unit.INSTANCE;
    }
}
