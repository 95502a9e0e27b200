package app.ui.buttons;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.CardLayoutBinding;
import app.timers.PlayerTimer;
import app.timers.viewmodel.TimersViewModel;
import cards.CardStyler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One-argument callback with five captured references, whose behaviour is chosen by {@code kind}.
 *
 * @property kind           Selects the behaviour.
 * @property card           The card whose time is shown
 * @property playerTimer    The timer whose time runs down
 * @property lifecycleOwner The owner whose scope plays the warning sound
 * @property viewModel      The clock's view model
 * @property otherCard      The other player's card
 */
public final class MultiArgFunction implements Function1<Object, Object> {

    public final int kind;
    public final Object card;
    public final Object playerTimer;
    public final Object lifecycleOwner;
    public final Object viewModel;
    public final Object otherCard;

    public MultiArgFunction(final Object card,
                     final Object playerTimer,
                     final Object lifecycleOwner,
                     final Object viewModel,
                     final Object otherCard,
                     final int kind
    ) {

        this.kind = kind;
        this.card = card;
        this.playerTimer = playerTimer;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.otherCard = otherCard;
    }

    /**
     * The five references change meaning with kind. Each branch casts them and throws
     * ClassCastException on a mismatch.
     * (Kind 0, an add-screen handler that nothing constructs, stands in MultiArgFunctionAddScreen,
     * out of the build.)
     */
    @Override
    public final Object invoke(final Object p1) {

        switch (kind) {
            // Other kinds: p1 is a non-null Long. card and otherCard are both CardLayoutBinding,
            // playerTimer is a PlayerTimer, and viewModel is a TimersViewModel.
            default: {
                Long value     = (Long) p1;
                // A null value throws here, before any text is set.
                Intrinsics.checkNotNull(value);
                long     longValue = value;
                CardStyler.showTotalTime((CardLayoutBinding) card, longValue);
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) lifecycleOwner);
                PlayerTimer timer = (PlayerTimer) playerTimer;
                TimersViewModel model = (TimersViewModel) viewModel;
                // The sound check runs after card's text is set and before the difference is
                // looked up.
                timer.playAlmostOverSound(lifecycleScope, model);
                Number difference = (Number) model.getTimeDifference(value);
                // otherCard's text changes only when the model returns a difference; null leaves it
                // as it was.
                if (difference != null) {
                    longValue = difference.longValue();
                    CardStyler.showTotalTime((CardLayoutBinding) otherCard,
                                            longValue
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }
}
