/*
 * Kotlin Function1 click callback that closes the Dialog it holds when it is invoked with a
 * non-null View. It returns Unit so it can be used where a (View) -> Unit lambda is expected.
 */
package app.elralio.tasks;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Click callback that dismisses the dialog; all modes do the same.
 */
public final class DialogDismissHandler implements Function1 {
    /**
     * Picks one of four switch arms, but each arm runs the same null check and dismiss, so any int
     * gives the same result.
     */
    public final int mode;
    public final Dialog dialog;

    public DialogDismissHandler(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        View it = (View) obj;
        switch (mode) {
            case 0:
                // A null view makes checkNotNullParameter throw, so in that case the dialog stays
                // open.
                Intrinsics.checkNotNullParameter(it, "it");
                dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter(it, "it");
                dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkNotNullParameter(it, "it");
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(it, "it");
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
