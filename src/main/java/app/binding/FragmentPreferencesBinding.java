package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of the preferences screen. There is no root view field and no bind method here;
 * every view comes in through the constructor.
 */
public final class FragmentPreferencesBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout row1;
    public final SwitchMaterial switchOne;
    public final ConstraintLayout row2;
    public final SwitchMaterial switchTwo;
    public final ConstraintLayout row3;
    public final ConstraintLayout row7;
    public final SwitchMaterial switchThree;
    public final ConstraintLayout row4;
    public final SwitchMaterial switchFour;
    public final NestedScrollView scrollView;
    public final ConstraintLayout row5;
    public final SwitchMaterial switchFive;
    public final ConstraintLayout row6;
    public final SwitchMaterial switchSix;
    public final SwitchMaterial switchSeven;
    public final CardLayoutBinding cardBinding;
    public final ConstraintLayout row8;
    public final SwitchMaterial switchEight;

    /**
     * Stores each argument as given, with no null checks. Many parameters share a type, so two
     * swapped arguments still compile and bind the wrong view. Callers must keep this exact order.
     * cardBinding (the included card) is a nested binding, not a view.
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
        this.root = topRow;
        this.row1 = middleRow;
        this.switchOne = topSwitch;
        this.row2 = secondRow;
        this.switchTwo = secondSwitch;
        this.row3 = thirdRow;
        this.row7 = fourthRow;
        this.switchThree = fourthSwitch;
        this.row4 = fifthRow;
        this.switchFour = fifthSwitch;
        this.scrollView = scrollView;
        this.row5 = sixthRow;
        this.switchFive = sixthSwitch;
        this.row6 = seventhRow;
        this.switchSix = seventhSwitch;
        this.switchSeven = eighthSwitch;
        this.cardBinding = included;
        this.row8 = ninthRow;
        this.switchEight = ninthSwitch;
    }
}
