/*
 * Function1 callback bound to a result text view that opens a LinkClickHandler for it. Each
 * constructor fixes the mode, so the behaviour follows from which overload was used. The two modes
 * share fields with different meanings: argument holds a MixedActionRunnable or a ModeRowBinding,
 * and flag is either the link switch or a checked state passed on.
 */
package app.elralio.tasks;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import app.binding.ModeRowBinding;
import dialogs.LinkClickHandler;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Click callback for result views.
 * Mode 0: opens a LinkClickHandler, passing the callback only when the flag is set.
 * Mode 1: opens a LinkClickHandler only when the view's tag and the checkbox state match.
 */
public final class ResultViewClickHandler implements Function1 {
    public final int mode;
    /**
     * Cast on use, to MixedActionRunnable in mode 0 and to ModeRowBinding in mode 1.
     */
    public final Object argument;
    public final AppCompatTextView resultView;
    public final boolean flag;

    public ResultViewClickHandler(AppCompatTextView result, boolean isLink, MixedActionRunnable openRunnable) {
        this.mode = 0;
        this.resultView = result;
        this.flag = isLink;
        this.argument = openRunnable;
    }

    public ResultViewClickHandler(ModeRowBinding labels, AppCompatTextView result, boolean isChecked) {
        this.mode = 1;
        this.argument = labels;
        this.resultView = result;
        this.flag = isChecked;
    }

    @Override
    public Object invoke(Object obj) {
        View it = (View) obj;
        switch (mode) {
            case 0: {
                // The clicked view is only null-checked, and both modes act on resultView.
                Intrinsics.checkNotNullParameter(it, "<unused var>");
                Context ctx = this.resultView.getContext();
                // Without a context nothing happens. Otherwise the runnable is passed only when
                // flag is true, so a false flag gives the handler a null callback.
                if (ctx != null) {
                    boolean z = this.flag;
                    new LinkClickHandler(ctx, true, z, z ? (MixedActionRunnable) this.argument : null).handle(this.resultView, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                Intrinsics.checkNotNullParameter(it, "<unused var>");
                ModeRowBinding labels = (ModeRowBinding) this.argument;
                AppCompatTextView result = this.resultView;
                Intrinsics.checkNotNullParameter(result, "editTextResultView");
                // Tags are compared with areEqual against strings, so a null tag or an Integer 1
                // matches none of them.
                boolean isFormatted = Intrinsics.areEqual(result.getTag(), "1")
                        || Intrinsics.areEqual(result.getTag(), "2");
                AppCompatCheckBox checkBox = labels.sameTimeCheckBox;
                // Opens only on a matching pair: tag "1" or "2" with the checkbox cleared, or tag
                // "3" with it checked. For example, tag "3" with the box unchecked does nothing.
                if ((isFormatted && !checkBox.isChecked())
                        || (Intrinsics.areEqual(result.getTag(), "3") && checkBox.isChecked())) {
                    Context ctx = result.getContext();
                    if (ctx != null) {
                        // In this mode flag goes in the second argument and the third is always
                        // false, whereas mode 0 passes true and then flag.
                        new LinkClickHandler(ctx, this.flag, false, null).handle(result, labels);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
