/*
 * Single-argument callback with seven branches chosen by mode: calling d.f_2.r.a(), a null test, a
 * cast that keeps only s_2 values, building the TimersDatabase, opening a seconds picker dialog
 * for a text view, a no-op, and recording a download time in preferences. The branches that act
 * only for their effect return o4.l_2.a.
 */
package functions;

import K4.s_2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

import B4.Intrinsics;

import giulio.di.maria.elralio.R;
import giulio.di.maria.elralio.timersdata.table.TimersDatabase;

import settings.AppPreferences;

import w0.e0_2;

/**
 * mode picks the behaviour. Mode 1 is the test o == null, which Sequences.mapNotNull uses to drop
 * null results.
 */
public final class OneArgFunction implements A4.l_2 {
    public final int mode;

    public OneArgFunction(int mode) {
        this.mode = mode;
    }
    @Override
    public final Object f(Object o) {
        switch (this.mode) {
            case 0: {
                Intrinsics.e("it", o);
                return d.f_2.r.a();
            }
            case 1: {
                return o == null;
            }
            case 2: {
                r4.f_2 f_ = (r4.f_2) o;
                // Anything that is not an s_2, null included, becomes null.
                return f_ instanceof s_2 ? (s_2) f_ : null;
            }
            case 3: {
                Context context = (Context) o;
                Intrinsics.e("it", context);
                // Builds from the application context, not the passed one, so the database is tied
                // to the process-wide context rather than to the caller's lifetime.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.d("getApplicationContext(...)", applicationContext);
                x0.o_2 builder = x0.d_2.a(applicationContext, TimersDatabase.class, "chess_timers.db");
                builder.l = true;
                builder.m = true;
                return (TimersDatabase) builder.b();
            }
            case 4: {
                View view = (View) o;
                Intrinsics.e("it", view);
                AppCompatTextView textView = (AppCompatTextView) view;
                Dialog dialog = new Dialog(textView.getContext());
                dialog.setContentView(R.layout.time_picker_dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                ((AppCompatTextView) dialog.findViewById(R.id.picker_title)).setText(AppContext.getString(R.string.prefs_almost_over_seconds_title));
                ((AppCompatTextView) dialog.findViewById(R.id.picker_seconds_label)).setVisibility(View.GONE);
                // The view's current text is the starting value, so it must be a whole number; any
                // other text makes Integer.parseInt throw NumberFormatException before the dialog
                // opens.
                String seconds = textView.getText().toString();
                View okButton = dialog.findViewById(R.id.picker_ok_button);
                Intrinsics.d("findViewById(...)", okButton);
                ColumnNames.setClickListenerWithDelay(okButton, new DialogDismissHandler(dialog, 3));
                ((LinearLayoutCompat) dialog.findViewById(R.id.picker_hours_layout)).setVisibility(View.GONE);
                ((LinearLayoutCompat) dialog.findViewById(R.id.picker_minutes_layout)).setVisibility(View.GONE);
                NumberPicker picker = (NumberPicker) dialog.findViewById(R.id.picker_seconds);
                // Min and max are set before setValue because NumberPicker adjusts a value that
                // lies outside its current range; the allowed span is 5 to 60 seconds.
                picker.setMinValue(5);
                picker.setMaxValue(60);
                picker.setValue(Integer.parseInt(seconds));
                // Each change is written back to the tapped view, and on dismiss
                // DialogDismissListener mode 2 receives the picker.
                picker.setOnValueChangedListener(new PickerValueTextUpdater(view));
                dialog.setOnDismissListener(new DialogDismissListener(2, picker));
                dialog.show();
                return o4.l_2.a;
            }
            case 5: {
                // Only checks the argument; nothing else happens.
                Intrinsics.e("it", (e0_2) o);
                return o4.l_2.a;
            }
            default: {
                Intrinsics.e("it", (View) o);
                SharedPreferences.Editor editor = AppPreferences.preferences.edit();
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a failed write is not reported here.
                editor.putLong("LATEST_DOWNLOADED_REQUEST", AppContext.currentTimeMillis());
                editor.apply();
                return o4.l_2.a;
            }
        }
    }
}
