/*
 * Bundles five unrelated zero-argument actions into one Function0, chosen by mode. Each action
 * reads its inputs from the untyped first and second fields and casts them to the types it
 * expects. A caller must therefore pair the mode with matching arguments, or invoke throws a
 * ClassCastException. Every branch returns Unit.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwnerKt;

import base.BaseActivity;
import app.binding.FragmentPreferencesBinding;
import app.binding.ShapeStateHolder;
import app.dialog.DialogHolder;
import app.ui2.ClickListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import giulio.di.maria.elralio.ui.fragments.ColorPreferencesFragment;
import giulio.di.maria.elralio.ui.fragments.MainFragment;
import giulio.di.maria.elralio.ui.fragments.UIPreferencesFragment;
import helpers.ScrollHint;
import app.timers.PlayerTimer;
import app.media.AppContext;
import app.media.ResourceIds;
import kotlin.Unit;
import app.timers.viewmodel.TimersViewModel;

/**
 * Zero-argument callback whose action depends on mode.
 * Mode 0: sets a quantity text from the number shown in the first view.
 * Modes 1 and 3: runs ScrollHint.playScrollHint on a binding view with the fragment's lifecycle scope.
 * Mode 2: ends the game when a player's time runs out.
 * Otherwise: shows a dialog with confirm and cancel buttons.
 */
public final class MixedActionRunnable implements Function0<Object> {
    /**
     * Values 0 to 3 pick their own branches, and any other value shows the exit dialog.
     */
    public final int mode;
    /**
     * The type depends on mode: AppCompatTextView (0), ShapeStateHolder (1), MainFragment (2),
     * FragmentPreferencesBinding (3), BaseActivity (any other).
     */
    public final Object first;
    /**
     * The type depends on mode: a possibly null AppCompatTextView (0), ColorPreferencesFragment
     * (1), PlayerTimer (2), UIPreferencesFragment (3), Function1 taking the clicked view (any
     * other).
     */
    public final Object second;

    public MixedActionRunnable(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                // parseInt throws NumberFormatException when the first view's text is not a plain
                // integer, such as empty text or "1.5". Text "12" asks for the plural form for 12.
                String formatted = AppContext.getQuantityString(
                        R.plurals.tenth_millis_remaining_fmt,
                        Integer.parseInt(((AppCompatTextView) first).getText().toString()));
                TextView textView = (AppCompatTextView) second;
                // The second view may be null, in which case the string is still built and only
                // setText is skipped.
                if (textView != null) {
                    textView.setText(formatted);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ShapeStateHolder viewHolder = (ShapeStateHolder) first;
                ColorPreferencesFragment fragment = (ColorPreferencesFragment) second;
                ScrollHint.playScrollHint((NestedScrollView) viewHolder.scrollView,
                        LifecycleOwnerKt.getLifecycleScope(fragment));
                return Unit.INSTANCE;
            }
            case 2: {
                MainFragment fragment = (MainFragment) first;
                // In hourglass mode the opponent of the player whose time ran out is set to the
                // full total. If player 2 ran out, player one's remaining becomes getTotalTime(),
                // and player two's is set for any other number.
                boolean limited = fragment.getViewModel().selectedTimer.isHourglass;
                int playerNumber = ((PlayerTimer) second).playerNumber;
                if (limited) {
                    TimersViewModel viewModel = fragment.getViewModel();
                    PlayerTimer target = (playerNumber == 2) ? viewModel.getPlayerOneTimer() : viewModel.getPlayerTwoTimer();
                    target.countdown.remaining.setValue(fragment.getViewModel().getTotalTime());
                }
                // The loser is shown and the end is announced whether or not a timer was refilled
                // above.
                fragment.showLoser(playerNumber, true);
                fragment.announce("End of Game");
                return Unit.INSTANCE;
            }
            case 3: {
                FragmentPreferencesBinding prefsBinding = (FragmentPreferencesBinding) first;
                UIPreferencesFragment fragment = (UIPreferencesFragment) second;
                ScrollHint.playScrollHint(prefsBinding.scrollView, LifecycleOwnerKt.getLifecycleScope(fragment));
                return Unit.INSTANCE;
            }
            default: {
                BaseActivity activity = (BaseActivity) first;
                // A new Dialog is built on the activity on each invoke, and DialogHolder.show()
                // displays it.
                Dialog dialog = new Dialog(activity);
                String title = AppContext.getString(R.string.exit_title);
                Integer titleColor = ResourceIds.holoGreenDarkColor;
                String message = AppContext.getString(R.string.exit_message);
                Integer icon = R.drawable.ic_exit;
                String ok = AppContext.getString(R.string.exit_confirm);
                // The confirm button runs second, so second must be a Function1 of the clicked view
                // in this mode.
                // It is DialogActionHandler kind 5 on the clock. Cancel only closes.
                Function1 okAction = (Function1) second;
                String cancel = AppContext.getString(android.R.string.cancel);
                // The confirm action is wrapped in a ClickListener of kind 0, and the cancel text
                // gets no action of its own.
                new DialogHolder(title, titleColor, message, null, null, null, null,
                        icon, ok, null,
                        new ClickListener(0, okAction),
                        cancel,
                        null,
                        null, null, dialog).show();
                return Unit.INSTANCE;
            }
        }
    }
}
