/*
 * Click listener chosen by kind: 0 passes the clicked view to a Function1, and 3 forwards the
 * click to the binding's radio button through callOnClick. Any other kind ignores the click.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

import app.binding.ModeCardBinding;

import android.view.View;

public final class ClickListener implements View.OnClickListener {

    public final int kind;
    public final Object source;

    public ClickListener(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ((Function1) source).invoke(view);
                return;
            }
            case 3: {
                ((ModeCardBinding) source).radioButton.callOnClick();
                return;
            }
        }
    }
}
