/*
 * Function1 run with a clicked dialog button. Kind 0 runs the holder's positiveButtonAction and
 * any other kind its negativeButtonAction, each only if it is set. In both cases the holder's
 * dialog is then dismissed. The fields are cast to ClickListener and Dialog, so other types throw
 * ClassCastException.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.dialog.DialogHolder;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonAction implements Function1<Object, Object> {

    public final int kind;
    public final DialogHolder dialogHolder;

    public DialogButtonAction(DialogHolder dialogHolder, int kind) {
        this.kind = kind;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        // The cast comes before the switch, so an argument that is not a View throws before any
        // action runs.
        View it = (View) p0;
        switch (kind) {
            case 0: {
                // A null view throws here, before the action and before the dismissal.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                DialogHolder dialogHolder = this.dialogHolder;
                ClickListener positiveButtonAction = (ClickListener) dialogHolder.positiveButtonAction;
                if (positiveButtonAction != null) {
                    positiveButtonAction.onClick(it);
                }
                ((Dialog) dialogHolder.dialog).dismiss();
                // The dialog is dismissed even when no action is set.
                return Unit.INSTANCE;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                DialogHolder dialogHolder = this.dialogHolder;
                ClickListener negativeButtonAction = (ClickListener) dialogHolder.negativeButtonAction;
                if (negativeButtonAction != null) {
                    negativeButtonAction.onClick(it);
                }
                ((Dialog) dialogHolder.dialog).dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
