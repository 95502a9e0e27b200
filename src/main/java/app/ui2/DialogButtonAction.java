package app.ui2;

import A4.l_2;

import app.dialog.DialogHolder;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonAction implements l_2 {

    public final int kind;
    public final DialogHolder dialogHolder;

    public DialogButtonAction(DialogHolder dialogHolder, int kind) {
        this.kind = kind;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final Object f(Object p0) {
        int kind = this.kind;
        View it = (View) p0;
        // Kind 0 runs the positive action, any other kind the negative one. The dialog is
        // dismissed afterward even when no action is set.
        switch (kind) {
            case 0: {
                B4.h.e("it", it);
                DialogHolder dialogHolder = this.dialogHolder;
                // The action runs before dismiss, so it still sees the dialog open.
                ClickListener positiveButtonAction = (ClickListener) dialogHolder.positiveButtonAction;
                if (positiveButtonAction != null) {
                    positiveButtonAction.onClick(it);
                }
                ((Dialog) dialogHolder.dialog).dismiss();
                return o4.l_2.a;
            }
            default: {
                B4.h.e("it", it);
                DialogHolder dialogHolder = this.dialogHolder;
                ClickListener negativeButtonAction = (ClickListener) dialogHolder.negativeButtonAction;
                if (negativeButtonAction != null) {
                    negativeButtonAction.onClick(it);
                }
                ((Dialog) dialogHolder.dialog).dismiss();
                return o4.l_2.a;
            }
        }
    }
}
