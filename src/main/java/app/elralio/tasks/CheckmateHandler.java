package app.elralio.tasks;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import giulio.di.maria.elralio.ui.fragments.MainFragment;
import kotlin.jvm.internal.Intrinsics;
import app.timers.PlayerTimer;
import kotlin.Unit;

/**
 * Confirmation callback for the checkmate dialog in MainFragment.
 * Marks the timer as paused, sets the active player, updates the opponent's move count,
 * announces "Checkmate" and dismisses the dialog.
 */
public final class CheckmateHandler implements Function1 {
    public final PlayerTimer timer;
    public final MainFragment fragment;
    public final PlayerTimer opponentTimer;
    public final int playerIndex;
    public final Dialog dialog;

    public CheckmateHandler(PlayerTimer timer, MainFragment fragment,
                            PlayerTimer opponentTimer, int playerIndex, Dialog dialog) {
        this.timer = timer;
        this.fragment = fragment;
        this.opponentTimer = opponentTimer;
        this.playerIndex = playerIndex;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        // The timer is paused before the active player changes, so it is not running during the
        // switch.
        timer.finished = true;
        fragment.showLoser(timer.playerNumber, true);
        // The opponent's move count is set to playerIndex, not incremented.
        opponentTimer.moveCount.setValue(playerIndex);
        fragment.announce("Checkmate");
        // The dialog closes last, after the announcement.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
