/*
 * Tracks one player's clock during a game by wrapping a Countdown, its Increment and a
 * CountdownAlarm built from the increment interval over that same countdown. Running state and
 * move count are LiveData, so other code can observe and change them. playAlmostOverSound is meant
 * to be called repeatedly: it compares the time left against a threshold read from shared
 * preferences and fires at most once while almostOverSoundPlayed stays true. Equality, hashing and
 * the text form depend only on the countdown, the increment and the player number, never on the
 * mutable clock state.
 */
package app.timers;

import giulio.di.maria.elralio.R;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import countdown.Countdown;
import countdown.CountdownAlarm;

import app.media.AppContext;
import app.media.AudioPlayer;

import settings.Settings;

import timer.Increment;

import app.timers.viewmodel.TimersViewModel;

public final class PlayerTimer {
    public boolean finished;
    /**
     * Becomes true the first time the threshold check passes, and stays true even when the sound
     * was suppressed; while it is true, later calls to playAlmostOverSound do nothing.
     */
    public boolean almostOverSoundPlayed;
    public Countdown countdown;
    public Increment increment;
    public final int playerNumber;
    public final MutableLiveData runningState;
    /**
     * Snapshot of countdown.remaining taken at construction; the constructor does not keep it in
     * step with the countdown afterwards.
     */
    public long remainingMillis;
    public CountdownAlarm incrementTimer;
    public final MutableLiveData<Integer> moveCount;

    public PlayerTimer(Countdown countdown, Increment increment, int playerNumber) {
        Intrinsics.checkNotNullParameter(increment, "increment");
        this.countdown = countdown;
        this.increment = increment;
        this.playerNumber = playerNumber;
        this.runningState = new MutableLiveData(false);
        // The countdown must already hold a remaining value; checkNotNull throws if it is null, so
        // an uninitialised Countdown fails here rather than later.
        Object remaining = this.countdown.remaining.getValue();
        Intrinsics.checkNotNull(remaining);
        this.remainingMillis = ((Number) remaining).longValue();
        // The alarm shares this player's countdown, and its timeLeft is what playAlmostOverSound
        // adds in delay mode.
        this.incrementTimer = new CountdownAlarm(this.increment.incrementInterval, this.countdown);
        this.moveCount = new MutableLiveData(0);
    }

    public final void playAlmostOverSound(LifecycleCoroutineScope scope, TimersViewModel timersViewModel) {
        Long remaining = (Long) this.countdown.remaining.getValue();
        if (remaining != null) {
            long timeLeft = remaining.longValue();
            SharedPreferences sharedPreferences = Settings.sharedPreferences;
            if (sharedPreferences.getBoolean("SOUND_ALMOST_OVER", false)) {
                // The threshold setting is stored in seconds, with a default parsed from a string
                // resource, and is scaled to milliseconds: a setting of 10 gives 10000 ms.
                long thresholdMillis = sharedPreferences.getInt("SOUND_ALMOST_OVER_SECONDS", Integer.parseInt(AppContext.getString(R.string.sound_almost_over_seconds_default))) * 1000L;
                // In delay mode the unused delay counts as time left. For example, 8000 ms on the
                // clock plus 2000 ms of delay gives 10000 ms, which is not below a 10000 ms
                // threshold, so no sound plays.
                if (this.increment.getIsDelay()) {
                    Long incrementLeft = (Long) this.incrementTimer.timeLeft.getValue();
                    timeLeft += incrementLeft != null ? incrementLeft.longValue() : 0L;
                }
                // The comparison is strict, and a null or false running state skips the check.
                if (thresholdMillis > timeLeft && !this.almostOverSoundPlayed && Intrinsics.areEqual(this.runningState.getValue(), Boolean.TRUE)) {
                    this.almostOverSoundPlayed = true;
                    // The flag is already set when isFirstStart suppresses playback, so that sound
                    // is skipped for good rather than played later.
                    if (!timersViewModel.isFirstStart) {
                        AudioPlayer.play(scope, R.raw.almost_over);
                    }
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlayerTimer)) {
            return false;
        }
        PlayerTimer playerTimer = (PlayerTimer) obj;
        if (!this.countdown.equals(playerTimer.countdown)) {
            return false;
        }
        return Intrinsics.areEqual(this.increment, playerTimer.increment) && this.playerNumber == playerTimer.playerNumber;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, so equal timers hash alike.
        return ((this.increment.hashCode() + (this.countdown.hashCode() * 31)) * 31) + this.playerNumber;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Player(chessTimer=").append(this.countdown).append(", increment=").append(this.increment)
                .append(", playerNumber=").append(this.playerNumber).append(")").toString();
    }
}
