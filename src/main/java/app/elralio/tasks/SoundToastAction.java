/*
 * Plays one sound on the given scope when invoked: the check sound when isSameSound is true,
 * otherwise check_p2. SoundSwitchListener builds it from the switch state.
 */
package app.elralio.tasks;

import giulio.di.maria.elralio.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.media.AudioPlayer;

public final class SoundToastAction implements Function0 {
    public final androidx.lifecycle.LifecycleCoroutineScope scope;
    public final boolean isSameSound;

    public SoundToastAction(androidx.lifecycle.LifecycleCoroutineScope scope, boolean isSameSound) {
        this.scope = scope;
        this.isSameSound = isSameSound;
    }

    @Override
    public final Object invoke() {
        AudioPlayer.play(scope, isSameSound ? R.raw.check : R.raw.check_p2);
        return Unit.INSTANCE;
    }
}
