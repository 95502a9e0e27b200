/*
 * Holds the increment RadioGroup of list_increment_radios and its four radios. bind casts the
 * given view to the group and finds each radio by id under it. IncrementSelector keeps its own
 * order of these fields.
 */
package sections;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import giulio.di.maria.elralio.R;

/** View binding of the increment radios of the add screen (list_increment_radios). */
public final class IncrementRadiosBinding {
    public final RadioGroup rootView;
    public final AppCompatRadioButton noIncrementRadio;
    public final AppCompatRadioButton fischerRadio;
    public final AppCompatRadioButton bronsteinRadio;
    public final AppCompatRadioButton delayRadio;

    public IncrementRadiosBinding(RadioGroup rootView, AppCompatRadioButton noIncrementRadio, AppCompatRadioButton fischerRadio,
                          AppCompatRadioButton bronsteinRadio, AppCompatRadioButton delayRadio) {
        this.rootView = rootView;
        this.noIncrementRadio = noIncrementRadio;
        this.fischerRadio = fischerRadio;
        this.bronsteinRadio = bronsteinRadio;
        this.delayRadio = delayRadio;
    }

    public static IncrementRadiosBinding bind(View view) {
        // The view passed in must itself be the RadioGroup, or the cast throws. An id that is not
        // found under it leaves that field null.
        return new IncrementRadiosBinding((RadioGroup) view, view.findViewById(R.id.no_increment_radio), view.findViewById(R.id.fischer_radio),
                view.findViewById(R.id.bronstein_radio), view.findViewById(R.id.delay_radio));
    }
}
