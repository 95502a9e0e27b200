/*
 * A click listener that dispatches on kind to act on source, whose required type each kind fixes.
 * Kind 1 forwards the clicked view to a OneArgFunction. Kind 4 clears the EditText held in the
 * source's field i, and kind 5 delegates to the source. Every kind not matched, including 0 and 3,
 * toggles password masking on a text view. A source of the wrong type fails with
 * ClassCastException on click.
 */
package app.ui2;

import functions.OneArgFunction;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import r2.d_2;
import r2.j_2;
import r2.u_2;

/**
 * Library branches of ClickListener (kept out of the build): kind 1 the Kotlin lambda group
 * functions.OneArgFunction, kind 2 the Material date picker, kinds 4-6 Material TextInputLayout end-icon listeners
 * (clear text, dropdown, password toggle). Nothing in the app constructs these kinds.
 */
public final class ClickListenerLibrary implements View.OnClickListener {

    public final int kind;
    public final Object source;

    public ClickListenerLibrary(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                ((OneArgFunction) source).f(view);
                return;
            }
            case 2: {
                ((com.google.android.material.datepicker.l_2) source).R();
                throw null;
            }
            case 4: {
                d_2 searchHelper = (d_2) source;
                EditText editText = searchHelper.i;
                // Without an EditText nothing happens at all; a null Editable skips only the
                // clearing, and q() is still called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) text.clear();
                    searchHelper.q();
                }
                return;
            }
            case 5: {
                ((j_2) source).u();
                return;
            }
            default: {
                u_2 passwordToggleHelper = (u_2) source;
                TextView editText = passwordToggleHelper.f;
                if (editText != null) {
                    // The cursor end is read before the transformation method is swapped and set
                    // back afterwards, so the toggle keeps the cursor where it was; -1, meaning no
                    // selection, is not restored.
                    int selection = editText.getSelectionEnd();
                    // Text that is not masked gets masked and masked text is unmasked, judged by
                    // passwordToggleVisible.
                    if (!passwordToggleVisible(passwordToggleHelper)) {
                        passwordToggleHelper.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    else {
                        passwordToggleHelper.f.setTransformationMethod(null);
                    }
                    if (selection >= 0) passwordToggleHelper.f.setSelection(selection);
                    passwordToggleHelper.q();
                }
            }
        }
    }

    /**
     * True only when the text view exists and currently masks its text with a
     * PasswordTransformationMethod.
     */
    private static boolean passwordToggleVisible(u_2 passwordToggleHelper) {
        TextView editText = passwordToggleHelper.f;
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
