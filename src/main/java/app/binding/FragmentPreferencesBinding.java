package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of the preferences screen. There is no root view field and no bind method here;
 * every view comes in through the constructor.
 */
public final class FragmentPreferencesBinding {
    public final ConstraintLayout topRow;
    public final ConstraintLayout middleRow;
    public final SwitchMaterial topSwitch;
    public final ConstraintLayout secondRow;
    public final SwitchMaterial secondSwitch;
    public final ConstraintLayout thirdRow;
    public final ConstraintLayout fourthRow;
    public final SwitchMaterial fourthSwitch;
    public final ConstraintLayout fifthRow;
    public final SwitchMaterial fifthSwitch;
    public final NestedScrollView scrollView;
    public final ConstraintLayout sixthRow;
    public final SwitchMaterial sixthSwitch;
    public final ConstraintLayout seventhRow;
    public final SwitchMaterial seventhSwitch;
    public final SwitchMaterial eighthSwitch;
    public final CardLayoutBinding included;
    public final ConstraintLayout ninthRow;
    public final SwitchMaterial ninthSwitch;

    /**
     * Stores each argument as given, with no null checks. Many parameters share a type, so two
     * swapped arguments still compile and bind the wrong view. Callers must keep this exact order.
     * included is a nested binding, not a view.
     */
    public FragmentPreferencesBinding(
            ConstraintLayout topRow,
            ConstraintLayout middleRow,
            SwitchMaterial topSwitch,
            ConstraintLayout secondRow,
            SwitchMaterial secondSwitch,
            ConstraintLayout thirdRow,
            ConstraintLayout fourthRow,
            SwitchMaterial fourthSwitch,
            ConstraintLayout fifthRow,
            SwitchMaterial fifthSwitch,
            NestedScrollView scrollView,
            ConstraintLayout sixthRow,
            SwitchMaterial sixthSwitch,
            ConstraintLayout seventhRow,
            SwitchMaterial seventhSwitch,
            SwitchMaterial eighthSwitch,
            CardLayoutBinding included,
            ConstraintLayout ninthRow,
            SwitchMaterial ninthSwitch) {
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.topSwitch = topSwitch;
        this.secondRow = secondRow;
        this.secondSwitch = secondSwitch;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.fourthSwitch = fourthSwitch;
        this.fifthRow = fifthRow;
        this.fifthSwitch = fifthSwitch;
        this.scrollView = scrollView;
        this.sixthRow = sixthRow;
        this.sixthSwitch = sixthSwitch;
        this.seventhRow = seventhRow;
        this.seventhSwitch = seventhSwitch;
        this.eighthSwitch = eighthSwitch;
        this.included = included;
        this.ninthRow = ninthRow;
        this.ninthSwitch = ninthSwitch;
    }
}
