package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the views of the preferences screen. There is no bind method here; every view comes in
 * through the constructor.
 */
public final class FragmentPreferencesBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout actionsRow;
    public final SwitchMaterial actionsSwitch;
    public final ConstraintLayout editRow;
    public final SwitchMaterial editSwitch;
    public final ConstraintLayout hundredthsRow;
    public final ConstraintLayout tenthsRow;
    public final SwitchMaterial hundredthsSwitch;
    public final ConstraintLayout movesRow;
    public final SwitchMaterial movesSwitch;
    public final NestedScrollView scrollView;
    public final ConstraintLayout playerNameRow;
    public final SwitchMaterial playerNameSwitch;
    public final ConstraintLayout strokeRow;
    public final SwitchMaterial strokeSwitch;
    public final SwitchMaterial tenthsSwitch;
    public final CardLayoutBinding previewCard;
    public final ConstraintLayout fontRow;
    public final SwitchMaterial fontSwitch;

    /**
     * Stores each argument as given, with no null checks. Many parameters share a type, so two
     * swapped arguments still compile and bind the wrong view. Callers must keep this exact order.
     * previewCard is a nested binding, not a view.
     */
    public FragmentPreferencesBinding(
            ConstraintLayout root,
            ConstraintLayout actionsRow,
            SwitchMaterial actionsSwitch,
            ConstraintLayout editRow,
            SwitchMaterial editSwitch,
            ConstraintLayout hundredthsRow,
            ConstraintLayout tenthsRow,
            SwitchMaterial hundredthsSwitch,
            ConstraintLayout movesRow,
            SwitchMaterial movesSwitch,
            NestedScrollView scrollView,
            ConstraintLayout playerNameRow,
            SwitchMaterial playerNameSwitch,
            ConstraintLayout strokeRow,
            SwitchMaterial strokeSwitch,
            SwitchMaterial tenthsSwitch,
            CardLayoutBinding previewCard,
            ConstraintLayout fontRow,
            SwitchMaterial fontSwitch) {
        this.root = root;
        this.actionsRow = actionsRow;
        this.actionsSwitch = actionsSwitch;
        this.editRow = editRow;
        this.editSwitch = editSwitch;
        this.hundredthsRow = hundredthsRow;
        this.tenthsRow = tenthsRow;
        this.hundredthsSwitch = hundredthsSwitch;
        this.movesRow = movesRow;
        this.movesSwitch = movesSwitch;
        this.scrollView = scrollView;
        this.playerNameRow = playerNameRow;
        this.playerNameSwitch = playerNameSwitch;
        this.strokeRow = strokeRow;
        this.strokeSwitch = strokeSwitch;
        this.tenthsSwitch = tenthsSwitch;
        this.previewCard = previewCard;
        this.fontRow = fontRow;
        this.fontSwitch = fontSwitch;
    }
}
