package app.ui.buttons;

import viewutils.ViewUtils;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.lifecycle.P_2;

import app.binding.CardLayoutBinding;
import app.binding.SettingsController;
import app.elralio.tasks.AddTimerCallback;
import app.timers.PlayerTimer;
import app.timers.viewmodel.TimersViewModel;
import base.Unit;
import bindings.ChessTimerBinding;
import checks.Intrinsics;
import formatting.TimeFormatter;
import functions.ClickCallback;
import helpers.RatingHelper;
import screens.OwnerScreen;

/**
 * One-argument callback with five captured references, whose behaviour is chosen by {@code kind}.
 *
 * @property kind          Selects the behaviour.
 * @property owner         First captured reference
 * @property button        Second captured reference
 * @property dataSource    Third captured reference
 * @property dialogBinding Fourth captured reference
 * @property observer      Fifth captured reference
 */
public final class MultiArgFunction implements ClickCallback {

    public final int kind;
    public final Object owner;
    public final Object button;
    public final Object dataSource;
    public final Object dialogBinding;
    public final Object observer;

    public MultiArgFunction(final Object owner,
                     final Object button,
                     final Object dataSource,
                     final Object dialogBinding,
                     final Object observer,
                     final int kind
    ) {

        this.kind = kind;
        this.owner = owner;
        this.button = button;
        this.dataSource = dataSource;
        this.dialogBinding = dialogBinding;
        this.observer = observer;
    }

    /**
     * The five references change meaning with kind. Each branch casts them and throws
     * ClassCastException on a mismatch.
     */
    @Override
    public final Object invoke(final Object p1) {

        switch (kind) {
            // Kind 0: p1 must be a non-null View but is otherwise unused. The binding is refreshed
            // only after RatingHelper.setup has run.
            case 0: {
                Intrinsics.checkNotNullParameter("<unused var>", (View) p1);
                final OwnerScreen      saveDialogBridge = (OwnerScreen) owner;
                final SettingsController settingsSnapshot   = (SettingsController) dataSource;
                final ChessTimerBinding chessTimerBinding = (ChessTimerBinding) dialogBinding;
                final AddTimerCallback callback = (AddTimerCallback) observer;
                RatingHelper.setup(saveDialogBridge,
                                         (AppCompatRadioButton) button,
                                         settingsSnapshot,
                                         chessTimerBinding,
                                         callback
                );
                ViewUtils.refresh(chessTimerBinding);
                return Unit.INSTANCE;
            }

            // Other kinds: p1 is a non-null Long. owner and observer are both CardLayoutBinding,
            // button is a PlayerTimer, and dialogBinding is a TimersViewModel.
            default: {
                Long value     = (Long) p1;
                // A null value throws here, before any text is set.
                Intrinsics.checkNotNull(value);
                long     longValue = value;
                TimeFormatter.setTimeText((CardLayoutBinding) owner, longValue);
                androidx.lifecycle.p_2 lifecycleScope = P_2.g((androidx.lifecycle.u_2) dataSource);
                PlayerTimer playerTimer = (PlayerTimer) button;
                TimersViewModel model = (TimersViewModel) dialogBinding;
                // The sound check runs after owner's text is set and before the difference is
                // looked up.
                playerTimer.playAlmostOverSound(lifecycleScope, model);
                Number difference = (Number) model.getTimeDifference(value);
                // observer's text changes only when the model returns a difference; null leaves it
                // as it was.
                if (difference != null) {
                    longValue = difference.longValue();
                    TimeFormatter.setTimeText((CardLayoutBinding) observer,
                                            longValue
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }
}
