package app.elralio.tasks;

import android.app.Dialog;
import android.view.View;

import functions.OneArgCallback;
import runtime.NullChecks;
import values.UnitValue;

/**
 * Click callback that dismisses the dialog; all modes do the same.
 */
public final class DialogDismissHandler implements OneArgCallback {
    public final int mode;
    public final Dialog dialog;

    public DialogDismissHandler(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-View argument fails on this cast in every mode; the mode value never changes the
        // outcome.
        View it = (View) obj;
        switch (mode) {
            case 0:
                // A null view throws before dismiss, so the dialog stays open on null input.
                NullChecks.checkNotNullNamed("it", it);
                dialog.dismiss();
                return UnitValue.INSTANCE;
            case 1:
                NullChecks.checkNotNullNamed("it", it);
                dialog.dismiss();
                return UnitValue.INSTANCE;
            case 2:
                NullChecks.checkNotNullNamed("it", it);
                dialog.dismiss();
                return UnitValue.INSTANCE;
            default:
                NullChecks.checkNotNullNamed("it", it);
                dialog.dismiss();
                return UnitValue.INSTANCE;
        }
    }
}
