package app.elralio.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.media.AudioPlayer;

/**
 * Plays one of two sounds, chosen by whether the same sound is used for both players.
 */
public final class SoundToastAction implements Function0 {
    public final androidx.lifecycle.LifecycleCoroutineScope scope;
    public final boolean isSameSound;

    public SoundToastAction(androidx.lifecycle.LifecycleCoroutineScope scope, boolean isSameSound) {
        this.scope = scope;
        this.isSameSound = isSameSound;
    }

    @Override
    public final Object invoke() {
        AudioPlayer.play(scope, isSameSound ? 2131886086 : 2131886088);
        return Unit.INSTANCE;
    }
}
