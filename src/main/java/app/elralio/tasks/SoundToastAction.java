package app.elralio.tasks;

import app.media.AudioPlayer;

/**
 * Plays one of two sounds, chosen by whether the same sound is used for both players.
 */
public final class SoundToastAction implements A4.a_2 {
    public final androidx.lifecycle.p_2 scope;
    public final boolean isSameSound;

    public SoundToastAction(androidx.lifecycle.p_2 scope, boolean isSameSound) {
        this.scope = scope;
        this.isSameSound = isSameSound;
    }

    @Override
    public final Object a() {
        AudioPlayer.play(scope, isSameSound ? 2131886086 : 2131886088);
        return o4.l_2.a;
    }
}
