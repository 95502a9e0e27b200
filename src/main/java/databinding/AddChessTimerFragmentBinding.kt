/*
 * Looks up every view of the add/edit timer layout once, when the binding is constructed, and
 * keeps each as a non-null property. The classic, FIDE and tpm modes each get a radio, an
 * explanation text and a layout root. The repeated included sections are wrapped in
 * IncrementSectionBinding or IncrementSelectionModeBinding, and each of these searches only its
 * own subtree. bind only forwards to the constructor.
 */
package databinding

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import giulio.di.maria.elralio.R

/** View binding of res/layout/add_chess_timer_fragment.xml, the older add/edit screen. */
class AddChessTimerFragmentBinding(val root: View) {
    /**
     * Every lookup runs during construction. Because each property has a non-null declared type,
     * an id missing from the layout throws while binding rather than later on use, and a view of
     * another class fails its cast at the same point.
     */
    val addChesstimerToolbar: Toolbar = root.findViewById(R.id.add_chesstimer_toolbar)
    val addChesstimerTimerToEdit: TextView = root.findViewById(R.id.add_chesstimer_timer_to_edit)
    val radioClassic: RadioButton = root.findViewById(R.id.radio_classic)
    val radioFide: RadioButton = root.findViewById(R.id.radio_fide)
    val radioTpm: RadioButton = root.findViewById(R.id.radio_tpm)
    /**
     * The include is found from the fragment root and the nested binding then searches inside it,
     * so the two selection-mode includes get separate radios even though their ids are the same.
     * Searching from root alone would return the first match for both.
     */
    val addChesstimerClassicIncrementSelectionMode = IncrementSelectionModeBinding(root.findViewById(R.id.add_chesstimer_classic_increment_selection_mode))
    val addChesstimerFideIncrementSelectionMode = IncrementSelectionModeBinding(root.findViewById(R.id.add_chesstimer_fide_increment_selection_mode))
    /**
     * All four increment sections share one layout, so each is wrapped separately for the same
     * reason.
     */
    val addChesstimerIncrementSectionClassic = IncrementSectionBinding(root.findViewById(R.id.add_chesstimer_increment_section_classic))
    val addChesstimerIncrementSectionFide = IncrementSectionBinding(root.findViewById(R.id.add_chesstimer_increment_section_fide))
    val addChesstimerClassicSametimeSection = IncrementSectionBinding(root.findViewById(R.id.add_chesstimer_classic_sametime_section))
    val addChesstimerTpmSametimeSection = IncrementSectionBinding(root.findViewById(R.id.add_chesstimer_tpm_sametime_section))
    val addChesstimerAddButton: View = root.findViewById(R.id.add_chesstimer_add_button)
    val addChesstimerSeparator: View = root.findViewById(R.id.add_chesstimer_separator)
    val stage2Layout: View = root.findViewById(R.id.stage2_layout)
    val stage3Layout: View = root.findViewById(R.id.stage3_layout)
    val stage2LayoutAdd: View = root.findViewById(R.id.stage2_layout_add)
    val stage3LayoutAdd: View = root.findViewById(R.id.stage3_layout_add)
    val stage1MovesEditText: AppCompatTextView = root.findViewById(R.id.stage1_moves_edit_text)
    val stage2MovesEditText: AppCompatTextView = root.findViewById(R.id.stage2_moves_edit_text)
    val stage1TimeEditText: AppCompatTextView = root.findViewById(R.id.stage1_time_edit_text)
    val stage2TimeEditText: AppCompatTextView = root.findViewById(R.id.stage2_time_edit_text)
    val stage3TimeEditText: AppCompatTextView = root.findViewById(R.id.stage3_time_edit_text)
    val fideInfoButton: View = root.findViewById(R.id.fide_info_button)
    val classicLayoutRoot: ConstraintLayout = root.findViewById(R.id.classic_layout_root)
    val fideLayoutRoot: ConstraintLayout = root.findViewById(R.id.fide_layout_root)
    val tpmLayoutRoot: ConstraintLayout = root.findViewById(R.id.tpm_layout_root)
    val selectionClassicExplanationTextview: TextView = root.findViewById(R.id.selection_classic_explanation_textview)
    val selectionFideExplanationTextview: TextView = root.findViewById(R.id.selection_fide_explanation_textview)
    val selectionTpmExplanationTextview: TextView = root.findViewById(R.id.selection_tpm_explanation_textview)

    companion object {
        // Same as calling the constructor, so all lookups happen during this call.
        fun bind(view: View) = AddChessTimerFragmentBinding(view)
    }
}

/** View binding of res/layout/old_increment_section.xml: one or two time fields. */
class IncrementSectionBinding(val root: View) {
    /**
     * Looked up only inside this section's root, so the copies in the other sections are never
     * reached.
     */
    val sameTimeCheckbox: CheckBox = root.findViewById(R.id.same_time_checkbox)
    val sameTimeLayout: MotionLayout = root.findViewById(R.id.same_time_layout)
    /**
     * All three value fields must exist in every section that wraps this layout, because each is
     * looked up eagerly.
     */
    val addChesstimerIncrementEdittextValue1: AppCompatTextView = root.findViewById(R.id.add_chesstimer_increment_edittext_value1)
    val addChesstimerIncrementEdittextValue2: AppCompatTextView = root.findViewById(R.id.add_chesstimer_increment_edittext_value2)
    val addChesstimerIncrementEdittextValue3: AppCompatTextView = root.findViewById(R.id.add_chesstimer_increment_edittext_value3)
    val stagetext: TextView = root.findViewById(R.id.stagetext)
    val stagetext2: TextView = root.findViewById(R.id.stagetext2)
}

/** View binding of res/layout/old_increment_selection_mode.xml: the increment type radios. */
class IncrementSelectionModeBinding(val root: View) {
    /**
     * As with the section binding, these are found only under this include's root, which keeps the
     * classic and FIDE copies apart.
     */
    val radioDelay: AppCompatRadioButton = root.findViewById(R.id.radio_delay)
    val radioBronstein: AppCompatRadioButton = root.findViewById(R.id.radio_bronstein)
    val radioFisher: AppCompatRadioButton = root.findViewById(R.id.radio_fisher)
    val selectionIncrementmodeExplanationTextview: TextView = root.findViewById(R.id.selection_incrementmode_explanation_textview)
}
