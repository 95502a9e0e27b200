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
 * @property kind          Selects the behaviour.
 * @property owner         First captured reference
 * @property button        Second captured reference
 * @property dataSource    Third captured reference
 * @property dialogBinding Fourth captured reference
 * @property observer      Fifth captured reference
 */
public final class MultiArgFunction implements Function1<Object, Object> {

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
     * (Kind 0, an add-screen handler that nothing constructs, stands in MultiArgFunctionAddScreen,
     * out of the build.)
     */
    @Override
    public final Object invoke(final Object p1) {

        switch (kind) {
            // Other kinds: p1 is a non-null Long. owner and observer are both CardLayoutBinding,
            // button is a PlayerTimer, and dialogBinding is a TimersViewModel.
            default: {
                Long value     = (Long) p1;
                // A null value throws here, before any text is set.
                Intrinsics.checkNotNull(value);
                long     longValue = value;
                CardStyler.showTotalTime((CardLayoutBinding) owner, longValue);
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) dataSource);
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
                    CardStyler.showTotalTime((CardLayoutBinding) observer,
                                            longValue
                    );
                }
                return Unit.INSTANCE;
            }
        }
    }
}
