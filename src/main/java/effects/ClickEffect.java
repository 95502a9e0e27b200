/*
 * Implements a one-argument callback whose mode picks the action; only mode 4 does anything,
 * building a seconds picker dialog over the clicked text. The picker starts at that text's number.
 * It writes each new value back into the text through PickerValueTextUpdater and hands the picker
 * to DialogDismissListener when the dialog closes.
 */
package effects;

import giulio.di.maria.elralio.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.elralio.tasks.DialogDismissHandler;
import app.elralio.tasks.PickerValueTextUpdater;
import app.media.AppContext;
import app.timer.util.ColumnNames;
import app.ui2.DialogDismissListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 4: a click on the almost-over seconds text opens the seconds picker dialog (5 to 60); its
 * dismiss stores the value.
 */
public final class ClickEffect implements Function1<Object, Object> {
    /**
     * Chosen at construction; any mode but 4 makes invoke a no-op that returns Unit.
     */
    public final int mode;

    public ClickEffect(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.mode) {
            case 4: {
                View view = (View) o;
                // A null argument throws here, and a view that is not an AppCompatTextView fails
                // the cast below.
                Intrinsics.checkNotNullParameter(view, "it");
                AppCompatTextView secondsView = (AppCompatTextView) view;
                Dialog dialog = new Dialog(secondsView.getContext());
                dialog.setContentView(R.layout.time_picker_dialog);
                Window window = dialog.getWindow();
                // getWindow can return null, so the background is only cleared when a window
                // exists.
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                ((AppCompatTextView) dialog.findViewById(R.id.picker_title)).setText(AppContext.getString(R.string.prefs_almost_over_seconds_title));
                ((AppCompatTextView) dialog.findViewById(R.id.picker_seconds_label)).setVisibility(View.GONE);
                String secondsText = secondsView.getText().toString();
                View okButton = dialog.findViewById(R.id.picker_ok_button);
                Intrinsics.checkNotNullExpressionValue(okButton, "findViewById(...)");
                // The dismiss listener set further down runs on any close, including back presses,
                // since cancelling a dialog also dismisses it.
                ColumnNames.setOnClick(okButton, new DialogDismissHandler(dialog, 3));
                ((LinearLayoutCompat) dialog.findViewById(R.id.picker_hours_layout)).setVisibility(View.GONE);
                ((LinearLayoutCompat) dialog.findViewById(R.id.picker_minutes_layout)).setVisibility(View.GONE);
                NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.picker_seconds);
                picker.setMinValue(5);
                picker.setMaxValue(60);
                // The range is set first so the value is kept within 5 to 60; text that is not a
                // plain integer throws NumberFormatException.
                picker.setValue(Integer.parseInt(secondsText));
                picker.setOnValueChangedListener(new PickerValueTextUpdater(view));
                dialog.setOnDismissListener(new DialogDismissListener(2, picker));
                dialog.show();
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
