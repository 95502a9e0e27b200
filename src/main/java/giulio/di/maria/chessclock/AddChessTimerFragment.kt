/*
 * Screen for creating or editing a chess timer: the user picks a timing mode, an increment type,
 * start times and increments, then saves through the shared TimerViewModel and its database. Mode
 * and increment taps run animations that keep the radios disabled until they finish, and
 * selectedTypeName records the active mode. Times live as "MM:SS" or "H:MM:SS" text; pickers
 * rewrite it through TimeHolder and updateTimeText, while parseTimeToMillis and formatMillis
 * convert to and from milliseconds. Saving runs showNameDialog, then validateTimerName, then an
 * error or warning dialog or saveNewChessTimer.
 */
package giulio.di.maria.chessclock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import analytics.Analytics
import app.ui2.Animations.getDurationMillis
import app.ui2.ScreenAwareFragment
import callbacks.HoursValueListener
import callbacks.MinutesValueListener
import callbacks.SecondsValueListener
import databinding.AddChessTimerFragmentBinding
import databinding.IncrementSectionBinding
import databinding.IncrementSelectionModeBinding
import model.ChessTimer
import model.Increment
import timer.IncrementType
import analytics.PerformanceTraces
import app.media.AppContext
import utils.setOnSafeClickListener
import utils.resFormattedString
import utils.resLong
import utils.resString
import viewmodel.TimerViewModel
import app.timer.util.ColumnNames.disable
import app.timer.util.ColumnNames.disableAll
import app.timer.util.ColumnNames.enable

import com.google.firebase.perf.FirebasePerformance

import giulio.di.maria.chessclock.google.R

import java.util.Locale

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddChessTimerFragment : ScreenAwareFragment() {
    /**
     * Set in onCreateView and read with !! everywhere else, so every member that touches it must
     * run after the view is created.
     */
    private var binding: AddChessTimerFragmentBinding? = null

    private val viewModel: TimerViewModel by activityViewModels()

    /**
     * Label of the active mode. animateModeSwitch stores the tapped radio's text here, and
     * modeViews and showNameDialog compare it with the classic and FIDE labels, so the radio texts
     * must match those strings.
     */
    private var selectedTypeName = R.string.classic_type.resString()
    /**
     * Name typed before the name dialog was dismissed, restored the next time the dialog opens
     * while creating a new timer.
     */
    private var customTimerName = ""

    private companion object {
        const val ZeroInt = 0
    }

    // Time text shared by the pickers, "MM:SS" or "H:MM:SS"
    private object TimeHolder {
        /**
         * A single object shared by every fragment instance and every open picker; callers set it
         * to a view's text before calling updateTimeText, so the edit starts from that view.
         */
        var timeText: String = "00:00"
    }

    // Replaces the hours, minutes or seconds part of the shared time text
    internal fun updateTimeText(number: Int, timeUnitMillis: Long): CharSequence {
        val updatedTime = TimeHolder.timeText
        val lastIndex = updatedTime.lastIndex

        // Each branch splices the text by position, assuming "MM:SS" or "H:MM:SS" with any number
        // of hour digits. Hours: 0 on "1:05:30" keeps the last five characters, "05:30"; 2 on
        // "05:30" prefixes it, "2:05:30"; 3 on "12:05:30" replaces everything before the first
        // colon, "3:05:30". Any other unit leaves the text unchanged.
        val newTimeText = when (timeUnitMillis) {
            3_600_000L -> {
                if (number == ZeroInt) {
                    updatedTime.substring(lastIndex - 4, lastIndex + 1)
                } else if (updatedTime.length == 5) {
                    "$number:$updatedTime"
                } else {
                    val firstColonIndex = updatedTime.indexOf(":")
                    val restOfText = updatedTime.substring(firstColonIndex)
                    "$number$restOfText"
                }
            }
            // Minutes are zero-padded to two digits: 7 on "05:30" keeps ":30" to give "07:30", and
            // on "1:05:30" keeps "1:" and ":30" to give "1:07:30".
            60_000L -> {
                if (updatedTime.length == 5) {
                    "${"%02d".format(Locale.US, number)}${updatedTime.substring(lastIndex - 2)}"
                } else {
                    val firstColonIndex = updatedTime.indexOf(":")
                    val restOfText = updatedTime.substring(0, firstColonIndex + 1)
                    val minutesText = "%02d".format(Locale.US, number)
                    val secondsText = updatedTime.substring(lastIndex - 2)
                    "$restOfText$minutesText$secondsText"
                }
            }
            // Seconds replace only the last two characters: 9 on "05:30" gives "05:09".
            1000L -> {
                val restOfText = updatedTime.substring(0, lastIndex - 1)
                "$restOfText${"%02d".format(Locale.US, number)}"
            }
            else -> updatedTime
        }
        // The result is stored back, so a following call for another unit builds on it, as the
        // time picker does with hours and then minutes.
        TimeHolder.timeText = newTimeText
        return newTimeText
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the toolbar actions; setHasOptionsMenu in onCreateView is what makes the fragment
        // receive this call.
        inflater.inflate(R.menu.add_timer_menu, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.add_chess_timer_fragment, container, false)
        binding = AddChessTimerFragmentBinding.bind(rootView)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected would not be called for this
        // fragment.
        setHasOptionsMenu(true)
        return binding!!.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Each handled item is disabled while its action runs and enabled again afterwards; true
        // is returned for every item, handled or not.
        when (item.itemId) {

            android.R.id.home -> {
                item.isEnabled = false
                activity?.onBackPressed()
                // Further taps on the toolbar navigation icon are ignored
                binding!!.addChesstimerToolbar.setNavigationOnClickListener {}
                item.isEnabled = true
            }

            R.id.save_timer -> {
                item.isEnabled = false
                showNameDialog()
                item.isEnabled = true
            }
        }

        return true
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        val mainActivity = activity as MainActivity

        // Rotation follows the sensor only in landscape on screens at least 840dp wide; in every
        // other case the sensor is ignored.
        mainActivity.requestedOrientation = if (!isPortrait && screenWidthDp >= 840) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        }

        mainActivity.setSupportActionBar(binding!!.addChesstimerToolbar)
        mainActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding!!.addChesstimerToolbar.setNavigationIcon(R.drawable.back_arrow)
        mainActivity.supportActionBar?.title = R.string.back.resString()
        mainActivity.supportActionBar?.setDisplayShowTitleEnabled(false)

        // A non-null workerID is the name of the timer being edited, and that name is shown in the
        // header.
        if (viewModel.workerID != null) {
            val editingTitle = "${R.string.edit_chess_timer.resString()}: ${viewModel.workerID}"
            binding!!.addChesstimerTimerToEdit.text = editingTitle
        }

        binding!!.radioFide.setOnClickListener { animateModeSwitch(binding!!.radioFide) }
        binding!!.radioClassic.setOnClickListener { animateModeSwitch(binding!!.radioClassic) }
        binding!!.radioTpm.setOnClickListener { animateModeSwitch(binding!!.radioTpm) }

        val incrementModes = arrayOf(
            binding!!.addChesstimerClassicIncrementSelectionMode,
            binding!!.addChesstimerFideIncrementSelectionMode
        )
        // Each increment radio runs the animated selection for its own card only.
        for (card in incrementModes) {
            getIncrementRadioButtons(card).forEach { button ->
                button.setOnSafeClickListener {
                    selectIncrementRadio(card, button)
                }
            }
        }

        // The delay radio starts disabled when it begins checked, matching selectIncrementRadio,
        // which leaves only the unchecked radios enabled.
        binding!!.addChesstimerClassicIncrementSelectionMode.radioDelay.apply { isEnabled = !isChecked }
        binding!!.addChesstimerFideIncrementSelectionMode.radioDelay.apply { isEnabled = !isChecked }

        binding!!.addChesstimerAddButton.setOnSafeClickListener {
            showNameDialog()
        }

        // Delete on stage 2 goes back to one stage, add on stage 2 shows two, delete on stage 3
        // goes back to two, add on stage 3 shows three.
        val stagesBinding = binding!!
        val stage2Delete = stagesBinding.stage2Layout.findViewById<AppCompatImageView>(R.id.stage_2_delete)
        val stage3Delete = stagesBinding.stage3Layout.findViewById<AppCompatImageView>(R.id.stage_3_delete)
        val stage2Add = stagesBinding.stage2LayoutAdd.findViewById<AppCompatImageView>(R.id.stage_2_add)
        val stage3Add = stagesBinding.stage3LayoutAdd.findViewById<AppCompatImageView>(R.id.stage_3_add)
        stage2Delete.setOnClickListener { showStages(1) }
        stage2Add.setOnClickListener { showStages(2) }
        stage3Delete.setOnClickListener { showStages(2) }
        stage3Add.setOnClickListener { showStages(3) }

        // The increment sections of the classic and FIDE cards, and below them the start-time
        // sections of the classic and TPM cards, get the same-time checkbox and the time picker.
        setTimerSections(
            false,
            binding!!.addChesstimerIncrementSectionClassic,
            binding!!.addChesstimerIncrementSectionFide
        )

        setTimerSections(
            true,
            binding!!.addChesstimerClassicSametimeSection,
            binding!!.addChesstimerTpmSametimeSection
        )

        // Stage move counts open a numeric input, while stage times open the time picker.
        setStageTextViews(
            true,
            binding!!.stage1MovesEditText,
            binding!!.stage2MovesEditText
        )

        setStageTextViews(
            false,
            binding!!.stage1TimeEditText,
            binding!!.stage2TimeEditText,
            binding!!.stage3TimeEditText
        )

        binding!!.fideInfoButton.setOnSafeClickListener {
            showFideInfo()
        }

        // Creates the trace when none exists, so the stop call that follows never meets null.
        if (PerformanceTraces.addTimerNavigation == null) {
            PerformanceTraces.addTimerNavigation =
                FirebasePerformance.getInstance().newTrace("ADD_CHESS_TIMER_NAVIGATION_TIME")
        }
        PerformanceTraces.addTimerNavigation!!.stop()

        // In edit mode the fields are filled after the navigation animation's delay; the wait
        // happens off the main thread and the views are touched back on Main.
        if (viewModel.workerID != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                delay(R.integer.addchesstimer_navAnimationTime.resLong())
                withContext(Dispatchers.Main) {
                    updateViews()
                }
            }
        }

        // The start-time sections reuse the increment section layout, so their labels are replaced
        // here.
        binding!!.addChesstimerClassicSametimeSection.apply {
            stagetext.text = R.string.same_timer_for_both_players.resString()
            stagetext2.text = R.string.time.resString()
        }

        binding!!.addChesstimerTpmSametimeSection.apply {
            stagetext.text = R.string.same_timer_for_both_players.resString()
            stagetext2.text = R.string.time.resString()
        }
    }

    private fun showFideInfo() {
        // Reuses the error dialog layout as an information box: the dismiss button is hidden, the
        // set button becomes OK and closes it, and the long text scrolls.
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_error_updatingorcreating_chesstimer)
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        val messageTextView = dialog.findViewById<AppCompatTextView>(R.id.dialog_error_message)
        val dialogTitleTextView = dialog.findViewById<AppCompatTextView>(R.id.dialog_title)
        val dialogImage = dialog.findViewById<AppCompatImageView>(R.id.dialog_image_error)
        val dismissTextButton = dialog.findViewById<AppCompatButton>(R.id.dialog_dismiss_button)
        val proceedTextButton = dialog.findViewById<AppCompatButton>(R.id.dialog_set_button)
        dismissTextButton.apply {
            visibility = View.GONE
        }
        proceedTextButton.apply {
            text = android.R.string.ok.resString()
            setOnSafeClickListener {
                dialog.dismiss()
            }
        }
        dialogTitleTextView.apply {
            setTextColor(ContextCompat.getColor(requireActivity(), R.color.settingsactionbar))
            text = R.string.fide_events.resString()
        }
        messageTextView.apply {
            text = R.string.fide_events_text.resString()
            movementMethod = ScrollingMovementMethod()
        }
        dialogImage.setImageResource(R.drawable.ic_baseline_info)
        dialog.show()
    }

    // Fills the sections with the timer that is being edited
    private fun updateViews() {
        // Looks up the edited timer by exact name and fills nothing when none matches. Only the
        // classic card's increment mode, increment values and start times are set.
        val chessTimer = viewModel.chessTimers.firstOrNull { it.name == viewModel.workerID } ?: return
        bindIncrementMode(binding!!.addChesstimerClassicIncrementSelectionMode, chessTimer)
        bindIncrementRange(binding!!.addChesstimerIncrementSectionClassic, chessTimer)
        bindSameTimeSection(binding!!.addChesstimerClassicSametimeSection, chessTimer)
    }

    /**
     * stageCount from 1 to 3 picks the visible rows. For 2, stage 2 and stage 1's moves field
     * show, stage 2's add button hides and stage 3's add button shows; for 3, both moves fields
     * and stage 3 show and both add buttons hide. Every stage but the last shown has a moves
     * field.
     */
    private fun showStages(stageCount: Int) {
        binding!!.apply {
            stage2Layout.visibility = if (stageCount >= 2) View.VISIBLE else View.GONE
            stage2LayoutAdd.visibility = if (stageCount == 1) View.VISIBLE else View.GONE
            stage3Layout.visibility = if (stageCount == 3) View.VISIBLE else View.GONE
            stage3LayoutAdd.visibility = if (stageCount == 2) View.VISIBLE else View.GONE
            stage1MovesEditText.visibility = if (stageCount >= 2) View.VISIBLE else View.GONE
            stage2MovesEditText.visibility = if (stageCount == 3) View.VISIBLE else View.GONE
        }
    }

    private fun showNameDialog() {
        // The add button is disabled while the dialog is built and enabled again once the dialog
        // is showing.
        disable(binding!!.addChesstimerAddButton)
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_select_name_layout)
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.setCanceledOnTouchOutside(false)
        val editText = dialog.findViewById<AppCompatEditText>(R.id.dialog_edit_text_for_the_new_elralio)
        val proceedTextButton = dialog.findViewById<AppCompatButton>(R.id.dialog_set_button)

        // In edit mode the field starts with the edited timer's name and the button reads as an
        // edit; otherwise the name typed before the last dismiss is restored.
        if (viewModel.workerID != null) {
            editText.setText(viewModel.workerID, TextView.BufferType.EDITABLE)
            proceedTextButton.text = R.string.edit_chess_timer.resString()
        }
        else{
            editText.setText(customTimerName, TextView.BufferType.EDITABLE)
        }

        editText.requestFocus()

        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Collects the codes of zero time fields; it is cleared on each tap, so a retry starts
        // empty.
        val errorCodes: ArrayList<String> = arrayListOf()

        proceedTextButton.setOnClickListener {
            errorCodes.clear()
            // The mode counts as classic only when selectedTypeName equals the classic label. FIDE
            // and TPM both read the FIDE increment card, while start times come from the classic
            // card or the TPM card.
            val timerName = editText.text.toString().trim()
            val isClassic = selectedTypeName == R.string.classic_type.resString()
            val (player1Increment, player2Increment) = if (isClassic) {
                readIncrements(
                    binding!!.addChesstimerClassicIncrementSelectionMode,
                    binding!!.addChesstimerIncrementSectionClassic
                )
            } else {
                readIncrements(
                    binding!!.addChesstimerFideIncrementSelectionMode,
                    binding!!.addChesstimerIncrementSectionFide
                )
            }
            val timeSection = if (isClassic) {
                binding!!.addChesstimerClassicSametimeSection
            } else {
                binding!!.addChesstimerTpmSametimeSection
            }
            val player1Time: Long
            val player2Time: Long
            // With the same-time box checked, one value serves both players and a zero reports
            // TIME3; otherwise each player's zero is reported on its own as TIME1 or TIME2. Zero
            // increments raise no code.
            if (timeSection.sameTimeCheckbox.isChecked) {
                player1Time = parseTimeToMillis(timeSection.addChesstimerIncrementEdittextValue3.text.toString())
                player2Time = player1Time
                if (player1Time == 0L) errorCodes.add("TIME3")
            } else {
                player1Time = parseTimeToMillis(timeSection.addChesstimerIncrementEdittextValue1.text.toString())
                player2Time = parseTimeToMillis(timeSection.addChesstimerIncrementEdittextValue2.text.toString())
                if (player1Time == 0L) errorCodes.add("TIME1")
                if (player2Time == 0L) errorCodes.add("TIME2")
            }
            val chessTimer = ChessTimer(
                name = timerName,
                player1Time = player1Time,
                player2Time = player2Time,
                player1Increment = player1Increment,
                player2Increment = player2Increment
            )
            // Saving happens here only for a new, unused name; an existing name goes through the
            // warning dialog instead.
            if (validateTimerName(dialog, chessTimer, timerName, errorCodes)) {
                saveNewChessTimer(chessTimer, timerName)
            }
        }
        val dismissTextButton = dialog.findViewById<View>(R.id.dialog_dismiss_button)
        dismissTextButton.setOnSafeClickListener {
            // Dismissing keeps the typed name for the next opening.
            customTimerName = editText.text.toString().trim()
            dialog.dismiss()
        }
        dialog.show()
        if (!binding!!.addChesstimerAddButton.isEnabled)
            enable(binding!!.addChesstimerAddButton)
    }

    private fun logCrashAndExit(exception: Exception) {
        // Leaves the screen first, then logs an analytics event named by the string resource, with
        // the exception's text under the key "Exception"; nothing is logged when
        // Analytics.firebaseAnalytics is null.
        activity?.onBackPressed()
        val message = R.string.back_crash_from_add_chess_timer.resString()
        val bundle = Bundle()
        for ((key, value) in listOf("Exception" to "$exception")) {
            bundle.putString(key, value)
        }
        Analytics.firebaseAnalytics?.logEvent(message, bundle)
    }

    /**
     * Inverse of parseTimeToMillis at second precision: 3,930,000 ms gives 1 hour, 5 minutes and
     * 30 seconds, "1:05:30"; 90,000 ms has no hours and gives "01:30". Leftover milliseconds are
     * dropped.
     */
    private fun formatMillis(millis: Long): String {
        val hours = millis / 3_600_000
        val minutes = (millis % 3_600_000) / 60_000
        val seconds = (millis % 60_000) / 1_000
        return if (hours > 0) {
            "$hours:${"%02d".format(Locale.US, minutes)}:${"%02d".format(Locale.US, seconds)}"
        } else {
            "${"%02d".format(Locale.US, minutes)}:${"%02d".format(Locale.US, seconds)}"
        }
    }

    private fun bindIncrementRange(section: IncrementSectionBinding, chessTimer: ChessTimer) {
        // When both increments compare equal, the same-time layout is shown with one value;
        // otherwise each player's value is filled.
        if (chessTimer.player1Increment == chessTimer.player2Increment) {
            section.sameTimeCheckbox.isChecked = true
            section.sameTimeLayout.transitionToEnd()
            section.addChesstimerIncrementEdittextValue3.text = formatMillis(chessTimer.player1Increment.value)
        } else {
            section.addChesstimerIncrementEdittextValue1.text = formatMillis(chessTimer.player1Increment.value)
            section.addChesstimerIncrementEdittextValue2.text = formatMillis(chessTimer.player2Increment.value)
        }
    }

    private fun bindSameTimeSection(section: IncrementSectionBinding, chessTimer: ChessTimer) {
        // Same rule as bindIncrementRange, applied to the players' start times.
        val player1Time = chessTimer.player1Time
        if (player1Time == chessTimer.player2Time) {
            section.sameTimeCheckbox.isChecked = true
            section.sameTimeLayout.transitionToEnd()
            section.addChesstimerIncrementEdittextValue3.text = formatMillis(chessTimer.player1Time)
        } else {
            section.addChesstimerIncrementEdittextValue1.text = formatMillis(player1Time)
            section.addChesstimerIncrementEdittextValue2.text = formatMillis(chessTimer.player2Time)
        }
    }

    // Radio button, layout and explanation of the mode that is selected now
    private val modeViews: Triple<RadioButton, ConstraintLayout, TextView> get() = binding!!.run {

        // Any value matching neither the classic nor the FIDE label is treated as TPM.
        when(selectedTypeName){
            R.string.classic_type.resString() -> {
                Triple(radioClassic, classicLayoutRoot, selectionClassicExplanationTextview)
            }
            R.string.fide_type.resString() -> {
                Triple(radioFide, fideLayoutRoot, selectionFideExplanationTextview)
            }
            else -> {
                Triple(binding!!.radioTpm, tpmLayoutRoot, selectionTpmExplanationTextview)
            }
        }
    }

    private fun readIncrements(
        selectionMode: IncrementSelectionModeBinding,
        section: IncrementSectionBinding
    ): Pair<Increment, Increment> {
        // Radios are tested in the order delay, Bronstein, Fischer, so Fischer is also the result
        // when none is checked.
        val incrementType = if (selectionMode.radioDelay.isChecked) {
            IncrementType.Delay
        } else if (selectionMode.radioBronstein.isChecked) {
            IncrementType.Bronstein
        } else {
            IncrementType.Fischer
        }
        val player1Value: Long
        val player2Value: Long
        if (section.sameTimeCheckbox.isChecked) {
            player1Value = parseTimeToMillis(section.addChesstimerIncrementEdittextValue3.text.toString())
            player2Value = player1Value
        } else {
            player1Value = parseTimeToMillis(section.addChesstimerIncrementEdittextValue1.text.toString())
            player2Value = parseTimeToMillis(section.addChesstimerIncrementEdittextValue2.text.toString())
        }
        // The type is stored as the enum ordinal and bindIncrementMode maps it back, so reordering
        // IncrementType changes the meaning of stored timers. Both players always get the same
        // type.
        val typeOrdinal = incrementType.ordinal
        return Pair(Increment(typeOrdinal, player1Value), Increment(typeOrdinal, player2Value))
    }

    private fun bindIncrementMode(selectionMode: IncrementSelectionModeBinding, chessTimer: ChessTimer) {
        // Only player 1's type is read, since readIncrements gives both players the same one; any
        // ordinal other than Bronstein or Fischer selects delay.
        val radioToSelect = when (chessTimer.player1Increment.type) {
            IncrementType.Bronstein.ordinal -> selectionMode.radioBronstein
            IncrementType.Fischer.ordinal -> selectionMode.radioFisher
            else -> selectionMode.radioDelay
        }
        selectIncrementRadio(selectionMode, radioToSelect)
    }

    private fun showErrorDialog(
        hasWarning: Boolean,
        errorCodes: ArrayList<String>?,
        chessTimer: ChessTimer?,
        timerNameOK: String?,
    ) {
        // Three cases: hasWarning asks to confirm overwriting the timer named timerNameOK and
        // needs chessTimer; a non-null errorCodes lists the zero fields; otherwise the name was
        // empty.
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_error_updatingorcreating_chesstimer)
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        dialog.setCanceledOnTouchOutside(false)
        val messageTextView = dialog.findViewById<AppCompatTextView>(R.id.dialog_error_message)
        val dialogTitleTextView = dialog.findViewById<AppCompatTextView>(R.id.dialog_title)
        val dialogImage = dialog.findViewById<AppCompatImageView>(R.id.dialog_image_error)
        val dismissTextButton = dialog.findViewById<AppCompatButton>(R.id.dialog_dismiss_button)
        val proceedTextButton = dialog.findViewById<AppCompatButton>(R.id.dialog_set_button)
        // By default Back closes this dialog and reopens the name dialog, so the input can be
        // corrected.
        dismissTextButton.apply {
            text = R.string.back.resString()
            setOnSafeClickListener {
                dialog.dismiss()
                showNameDialog()
            }
        }
        if (hasWarning){
            dialogTitleTextView.apply {
                text = R.string.warning.resString()
                setTextColor(ContextCompat.getColor(requireContext(), R.color.settingsactionbar))
            }
            messageTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.settingsactionbar))
            dialogImage.setImageResource(R.drawable.ic_baseline_warning_24)
            val timerName = timerNameOK!!
            messageTextView.text = R.string.you_are_updating_a_chesstimer.resFormattedString(timerName)
            proceedTextButton.apply {
                text = R.string.proceed.resString()
            }
            // Proceeding saves without another name check, which is how an existing timer gets
            // replaced.
            proceedTextButton.setOnClickListener {
                dialog.dismiss()
                saveNewChessTimer(chessTimer!!, timerName)
            }
        }
        else{
            dialogTitleTextView.apply {
                text = R.string.error.resString()
                setTextColor(ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark))
            }
            dialogImage.setImageResource(R.drawable.ic_baseline_error_24)
            proceedTextButton.apply {
                visibility = View.GONE
            }
            if (errorCodes != null) {
                messageTextView.apply {
                    val errorMessage = StringBuilder()
                    errorMessage.append("${R.string.following_values_at_0.resString()}\n")
                    // Each code adds one line naming its field; unknown codes add nothing.
                    errorCodes.forEach {
                        errorMessage.append(
                            when(it){
                                "STAGE1TIME" -> "\n${R.string.stage_1.resString()} : ${R.string.time.resString()}\n"
                                "STAGE1MOVE" -> "\n${R.string.stage_1.resString()} : ${R.string.moves.resString()}\n"
                                "STAGE2TIME" -> "\n${R.string.stage_2.resString()} : ${R.string.time.resString()}\n"
                                "STAGE2MOVE" -> "\n${R.string.stage_2.resString()} : ${R.string.moves.resString()}\n"
                                "STAGE3TIME" -> "\n${R.string.stage_3.resString()} : ${R.string.time.resString()}\n"
                                "TIME1" -> "\n${R.string.player_1.resString()} : ${R.string.time.resString()}\n"
                                "TIME2" -> "\n${R.string.player_2.resString()} : ${R.string.time.resString()}\n"
                                "TIME3" -> "\n${R.string.same_timer_for_both_players.resString()}\n"
                                else -> ""
                            })
                    }
                    text = errorMessage.toString()
                }
                // For zero-value errors the back button becomes OK and only closes the dialog,
                // replacing the reopen action set above.
                dismissTextButton.apply {
                    text = android.R.string.ok.resString()
                    setOnSafeClickListener {
                        dialog.dismiss()
                    }
                }
            }
            else{
                // With no codes the empty-name message is shown, and Back reopens the name dialog.
                messageTextView.apply {
                    text = R.string.no_name_inserted.resString()
                }
            }
        }
        dialog.show()
    }

    // Shrinks the current mode layout into its radio button and grows the chosen one in its place
    private fun animateModeSwitch(targetBtn: RadioButton) {
        try {
            // All three mode radios stay disabled until the layout animation ends.
            disableAll(binding!!.radioClassic, binding!!.radioFide, binding!!.radioTpm)
            // modeViews must be read before selectedTypeName changes, since it picks its views
            // from that field.
            val (currentRadio, currentLayout, currentExplanation) = modeViews
            val (targetLayout, targetExplanation, otherRadios) = targetViews(targetBtn)
            selectedTypeName = targetBtn.text.toString()
            val duration = R.integer.add_chess_timer_mode_anim.resLong()
            val radioMargin = AppContext.resources.getDimension(R.dimen.radio_top_margin)

            // Anchor point of each radio on screen: the radio margin is added on both axes, plus
            // half the radio height on x in landscape or on y in portrait.
            val currentRadioLocation = IntArray(2)
            currentRadio.getLocationOnScreen(currentRadioLocation)
            currentRadioLocation[0] = (currentRadioLocation[0] + radioMargin +
                    (if (!isPortrait) currentRadio.height / 2 else 0)).toInt()
            currentRadioLocation[1] = (currentRadioLocation[1] + radioMargin +
                    (if (isPortrait) currentRadio.height / 2 else 0)).toInt()

            val targetRadioLocation = IntArray(2)
            targetBtn.getLocationOnScreen(targetRadioLocation)
            targetRadioLocation[0] = (targetRadioLocation[0] + radioMargin +
                    (if (!isPortrait) targetBtn.height / 2 else 0)).toInt()
            targetRadioLocation[1] = (targetRadioLocation[1] + radioMargin +
                    (if (isPortrait) targetBtn.height / 2 else 0)).toInt()

            // Both layouts' offsets are measured from the current layout's screen position, so the
            // target layout is taken to sit in the same place.
            val currentLayoutLocation = IntArray(2)
            currentLayout.getLocationOnScreen(currentLayoutLocation)
            targetLayout.getLocationOnScreen(IntArray(2))

            val layoutWidth = currentLayout.width.toFloat()
            val layoutHeight = currentLayout.height.toFloat()
            // Scale that makes a layout as tall as one text line of its radio: a 48 px single-line
            // radio against a 480 px layout gives 0.1.
            val currentRadioLineHeight = currentRadio.height.toFloat() / currentRadio.lineCount
            val targetRadioLineHeight = targetBtn.height.toFloat() / targetBtn.lineCount
            val currentScale = currentRadioLineHeight / layoutHeight
            val targetScale = targetRadioLineHeight / layoutHeight

            val hideExplanation = ObjectAnimator.ofFloat(currentExplanation, View.ALPHA, 0f)
            hideExplanation.duration = duration / 2
            val showExplanation = ObjectAnimator.ofFloat(targetExplanation, View.ALPHA, 1f)
            showExplanation.duration = duration / 2

            // The separator below moves by how much taller the target explanation is than the
            // classic one; switching to classic moves it back to 0.
            val explanationOffset = if (targetBtn !== binding!!.radioClassic) {
                (targetExplanation.height - binding!!.selectionClassicExplanationTextview.height).toFloat()
            } else {
                0f
            }
            val moveContent = ObjectAnimator.ofFloat(binding!!.addChesstimerSeparator, View.TRANSLATION_Y, explanationOffset)
            moveContent.duration = duration

            val currentScaleX = ObjectAnimator.ofFloat(currentLayout, View.SCALE_X, currentScale)
            val currentScaleY = ObjectAnimator.ofFloat(currentLayout, View.SCALE_Y, currentScale)
            val targetScaleX = ObjectAnimator.ofFloat(targetLayout, View.SCALE_X, 1f)
            val targetScaleY = ObjectAnimator.ofFloat(targetLayout, View.SCALE_Y, 1f)
            val currentAlpha = ObjectAnimator.ofFloat(currentLayout, View.ALPHA, 0.2f)
            val targetAlpha = ObjectAnimator.ofFloat(targetLayout, View.ALPHA, 1f)

            // Views scale around their centre by default, so the left and top edges move in by
            // half the lost size; subtracting that puts the shrunk layout's edge on the radio
            // anchor. Width 400 at scale 0.1 loses 360, so 180 is subtracted.
            val currentShrink = 1f - currentScale
            val currentTranslationX = ObjectAnimator.ofFloat(
                currentLayout, View.TRANSLATION_X,
                (currentRadioLocation[0] - currentLayoutLocation[0]) - layoutWidth * currentShrink / 2
            )
            val currentTranslationY = ObjectAnimator.ofFloat(
                currentLayout, View.TRANSLATION_Y,
                currentRadioLocation[1] - currentLayoutLocation[1] - currentShrink * layoutHeight / 2
            )
            // The target layout starts from its own radio's anchor and ends at no horizontal
            // offset and at the explanation offset vertically.
            val targetShrink = 1f - targetScale
            val startTranslationX = (targetRadioLocation[0] - currentLayoutLocation[0]) - layoutWidth * targetShrink / 2
            val targetTranslationX = ObjectAnimator.ofFloat(targetLayout, View.TRANSLATION_X, 0f)
            val startTranslationY = targetRadioLocation[1] - currentLayoutLocation[1] - layoutHeight * targetShrink / 2
            val targetTranslationY = ObjectAnimator.ofFloat(targetLayout, View.TRANSLATION_Y, explanationOffset)

            val explanationSwap = AnimatorSet()
            explanationSwap.playSequentially(hideExplanation, showExplanation)
            val explanationAnimation = AnimatorSet()
            explanationAnimation.playTogether(explanationSwap, moveContent)
            val currentLayoutAnimation = AnimatorSet()
            currentLayoutAnimation.playTogether(currentTranslationX, currentTranslationY, currentScaleX, currentScaleY, currentAlpha)
            val targetLayoutAnimation = AnimatorSet()
            targetLayoutAnimation.playTogether(targetTranslationX, targetTranslationY, targetScaleX, targetScaleY, targetAlpha)
            val layoutAnimation = AnimatorSet()
            layoutAnimation.playTogether(currentLayoutAnimation, targetLayoutAnimation)
            layoutAnimation.duration = duration

            // Start values are applied before the animators run, so the target grows out of its
            // radio from a shrunk, faded state.
            targetLayout.alpha = 0.2f
            targetLayout.translationX = startTranslationX
            targetLayout.translationY = startTranslationY
            targetLayout.scaleX = currentScale
            targetLayout.scaleY = currentScale

            // At the end the two other radios become tappable and the chosen one stays disabled,
            // so tapping the active mode again never restarts the animation.
            layoutAnimation.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    otherRadios.forEach { it.isEnabled = true }
                    targetBtn.isEnabled = false
                }
            })
            // Checked states swap halfway, as the new explanation begins to fade in.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(duration / 2)
                currentRadio.isChecked = false
                targetBtn.isChecked = true
            }
            layoutAnimation.start()
            explanationAnimation.start()
        } catch (e: Exception) {
            // Any failure during the switch leaves the screen and logs the exception.
            logCrashAndExit(e)
        }
    }

    /**
     * Same pattern as the mode switch, for one increment card: every radio is disabled and
     * unchecked, the explanation fades out and back in with the chosen type's description while
     * its height animates to fit, and at the end only the chosen radio is checked and the others
     * are enabled.
     */
    private fun selectIncrementRadio(selectionMode: IncrementSelectionModeBinding, selectedRadio: AppCompatRadioButton) {
        try {
            val buttons = getIncrementRadioButtons(selectionMode)
            disableAll(*buttons)
            val description = when (selectedRadio.id) {
                selectionMode.radioBronstein.id -> R.string.bronstein_increment_description.resString()
                selectionMode.radioFisher.id -> R.string.fischer_increment_description.resString()
                else -> R.string.delay_increment_description.resString()
            }
            // Insertion-ordered map marking the chosen radio with its description and the others
            // with null; null later means the radio is enabled again.
            val descriptions = LinkedHashMap<RadioButton, String?>()
            for (radioButton in buttons) {
                descriptions[radioButton] = if (radioButton.id == selectedRadio.id) description else null
            }
            for (radioButton in buttons) {
                radioButton.isChecked = false
            }

            val explanation = selectionMode.selectionIncrementmodeExplanationTextview
            val fadeOut = ObjectAnimator.ofFloat(explanation, View.ALPHA, 0f)
            fadeOut.duration = getDurationMillis()
            val lineCount = explanation.lineCount
            val currentHeight = explanation.height.toFloat()
            // The new height scales the current one by needed lines over current lines: 60 px over
            // 2 lines, with text needing 3 lines, grows to 90 px. Text that measures zero still
            // gets one line.
            val neededLines = ceil(explanation.paint.measureText(description) / explanation.measuredWidth).toInt()
            val heightAnimator = ValueAnimator.ofFloat(
                currentHeight,
                (if (neededLines == 0) 1 else neededLines).toFloat() / lineCount * explanation.height
            )
            heightAnimator.addUpdateListener { animation ->
                explanation.height = (animation.animatedValue as Float).toInt()
            }
            // Twice a single fade, so the height change lasts as long as fade-out and fade-in
            // together.
            heightAnimator.duration = getDurationMillis() * 2
            val fadeIn = ObjectAnimator.ofFloat(explanation, View.ALPHA, 1f)
            fadeIn.duration = getDurationMillis()
            fadeIn.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The text is swapped as the fade-in starts, while the view is fully
                    // transparent.
                    explanation.text = description
                }

                override fun onAnimationEnd(animation: Animator) {
                    for ((radioButton, radioDescription) in descriptions) {
                        radioButton.isEnabled = radioDescription == null
                    }
                    selectedRadio.isChecked = true
                }
            })
            val fade = AnimatorSet()
            fade.playSequentially(fadeOut, fadeIn)
            val selectionAnimation = AnimatorSet()
            selectionAnimation.playTogether(heightAnimator, fade)
            selectionAnimation.start()
        } catch (e: Exception) {
            logCrashAndExit(e)
        }
    }

    /**
     * Order is delay, Bronstein, Fischer.
     */
    private fun getIncrementRadioButtons(selectionMode: IncrementSelectionModeBinding) = selectionMode.run {
        arrayOf(
            radioDelay,
            radioBronstein,
            radioFisher
        )
    }

    private fun saveNewChessTimer(chessTimer: ChessTimer, timerName: String) {
        // First letter upper case and the rest lower case, so "bLITZ Five" becomes "Blitz five";
        // the name must be non-empty, which validateTimerName checks before the normal save.
        val capitalizedName = "${timerName[0].uppercaseChar()}${timerName.substring(1).lowercase()}"
        // When editing under a new name, the old row is looked up by its previous name and deleted
        // in the background.
        if (viewModel.workerID != null && viewModel.workerID != capitalizedName) {
            val previousName = viewModel.workerID!!
            lifecycleScope.launch(Dispatchers.IO) {
                val previousChessTimer = viewModel.database.chessTimerDao().getByName(previousName)
                viewModel.database.chessTimerDao().delete(previousChessTimer)
            }
        }
        chessTimer.name = capitalizedName
        // Drops from the in-memory list any timer with the new name or the edited timer's old
        // name, then puts the saved timer first.
        val replacedTimers = viewModel.chessTimers.filter {
            it.name == chessTimer.name || (viewModel.workerID != null && it.name == viewModel.workerID)
        }
        if (replacedTimers.isNotEmpty()) {
            viewModel.chessTimers.removeAll(replacedTimers)
        }
        viewModel.chessTimers.add(0, chessTimer)
        // Rewrites the stored timers so that the saved one comes first
        viewModel.viewModelScope.launch {
            // viewModelScope belongs to the activity-scoped view model, so this write continues
            // after the fragment is left below. Every stored timer except the first is deleted,
            // then all are inserted again in list order, the first being the saved timer.
            var timerIndex = 0
            for (timer in viewModel.chessTimers) {
                if (timerIndex++ != 0) {
                    viewModel.database.chessTimerDao().delete(timer)
                }
            }
            timerIndex = 0
            for (timer in viewModel.chessTimers) {
                if (timerIndex++ != 0) {
                    viewModel.database.chessTimerDao().insert(timer)
                } else {
                    viewModel.database.chessTimerDao().insert(chessTimer)
                }
            }
        }
        // The saved timer becomes the selection at index 0, and workerID is cleared so the next
        // visit starts in create mode.
        viewModel.setSelectedTimer(chessTimer.name)
        viewModel.selectedTimerIndex = 0
        viewModel.workerID = null
        activity?.onBackPressed()
    }

    private fun validateTimerName(
        dialog: Dialog,
        chessTimer: ChessTimer,
        timerName: String,
        errorCodes: ArrayList<String>
    ): Boolean {
        // The name dialog closes in every case; the error and warning dialogs reopen it through
        // their back buttons.
        dialog.dismiss()
        if (timerName == "") {
            showErrorDialog(false, null, null, null)
        } else if (errorCodes.size > 0) {
            showErrorDialog(false, errorCodes, null, null)
        } else {
            // Names are compared without regard to case, and only a name no stored timer uses
            // returns true. A match, including the edited timer's own name, goes to the overwrite
            // warning.
            if (viewModel.chessTimers.none { it.name.equals(timerName.trim(), ignoreCase = true) }) {
                return true
            }
            showErrorDialog(true, null, chessTimer, timerName)
        }
        return false
    }

    private fun showValuePicker(valueView: TextView, isMoves: Boolean) {
        // Moves use a numeric text field; the entry is written back trimmed, and Cancel leaves the
        // value unchanged.
        if (isMoves) {
            val movesInput = EditText(requireContext())
            movesInput.inputType = InputType.TYPE_CLASS_NUMBER
            movesInput.setText(valueView.text)
            AlertDialog.Builder(requireContext())
                .setView(movesInput)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    valueView.text = movesInput.text.toString().trim()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        } else {
            // Times use a 24-hour clock picker seeded from the current text, so "1:05:30" opens at
            // 1:05. Picking 2:10 calls updateTimeText for hours and then minutes, giving
            // "2:10:30"; seconds stay as they were.
            TimeHolder.timeText = valueView.text.toString()
            val millis = parseTimeToMillis(TimeHolder.timeText)
            TimePickerDialog(
                requireContext(),
                { _, hours, minutes ->
                    updateTimeText(hours, 3_600_000L)
                    valueView.text = updateTimeText(minutes, 60_000L)
                },
                (millis / 3_600_000L).toInt(),
                (millis % 3_600_000L / 60_000L).toInt(),
                true
            ).show()
        }
    }

    /**
     * Each view opens the moves input or the time picker depending on isMoves.
     */
    private fun setStageTextViews(isMoves: Boolean, vararg stageViews: AppCompatTextView) {
        for (stageView in stageViews) {
            lifecycleScope.launch(Dispatchers.Main) {
                stageView.setOnSafeClickListener {
                    showValuePicker(stageView, isMoves)
                }
            }
        }
    }

    private fun setTimerSections(forSameTimer: Boolean, vararg timerSection: IncrementSectionBinding) {
        for (section in timerSection) {
            lifecycleScope.launch(Dispatchers.Main) {
                // Tapping the label clicks the checkbox, so the toggle and its listener run as if
                // the box itself were tapped.
                section.stagetext.setOnClickListener {
                    section.sameTimeCheckbox.performClick()
                }
                // Checked shows only the shared value; unchecked shows the two per-player values.
                section.sameTimeCheckbox.setOnClickListener {
                    val sameTime = section.sameTimeCheckbox.isChecked
                    section.addChesstimerIncrementEdittextValue3.visibility = if (sameTime) View.VISIBLE else View.GONE
                    section.addChesstimerIncrementEdittextValue1.visibility = if (sameTime) View.GONE else View.VISIBLE
                    section.addChesstimerIncrementEdittextValue2.visibility = if (sameTime) View.GONE else View.VISIBLE
                }
                val valueViews = arrayOf(
                    section.addChesstimerIncrementEdittextValue1,
                    section.addChesstimerIncrementEdittextValue2,
                    section.addChesstimerIncrementEdittextValue3
                )
                // Every value, shared or per player, opens the time picker.
                for (valueView in valueViews) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        valueView.setOnSafeClickListener {
                            showValuePicker(valueView, false)
                        }
                    }
                }
            }
        }
    }

    // Layout, explanation and remaining radio buttons of the mode being switched to
    private fun targetViews(button: RadioButton): Triple<ConstraintLayout, TextView, Array<RadioButton>> =
        binding!!.run {
            // Anything other than the classic or FIDE radio is treated as TPM.
            when (button) {
                radioClassic -> Triple(
                    classicLayoutRoot,
                    selectionClassicExplanationTextview,
                    arrayOf<RadioButton>(radioFide, radioTpm)
                )
                radioFide -> Triple(
                    fideLayoutRoot,
                    selectionFideExplanationTextview,
                    arrayOf<RadioButton>(radioClassic, radioTpm)
                )
                else -> Triple(
                    tpmLayoutRoot,
                    selectionTpmExplanationTextview,
                    arrayOf<RadioButton>(radioClassic, radioFide)
                )
            }
        }

    /**
     * Reads by position from the end: "1:05:30" gives minutes "05" and seconds "30" and, being
     * longer than five characters, hours "1" before the first colon, 3,930,000 ms. Text shorter
     * than five characters, or with non-digits in those places, throws.
     */
    private fun parseTimeToMillis(timeString: String): Long {
        var millis: Long = 0
        val minutesText = timeString.substring(timeString.lastIndex - 4, timeString.lastIndex - 2)
        val minutesMillis = minutesText.toLong() * 60 * 1_000
        val seconds = timeString.substring(timeString.lastIndex - 1).toLong()
        millis += seconds * 1_000 + minutesMillis
        if (timeString.length > 5) {
            val hoursText = timeString.substring(0, timeString.indexOf(":"))
            val hours = hoursText.toLong()
            millis += hours * 60 * 60 * 1_000
        }
        return millis
    }

    /**
     * Calling the object installs a TimeSelectorDialogHandler as the view's click action.
     */
    class TimeSelectorClickSetter(
        private val view: AppCompatTextView,
        private val fragment: AddChessTimerFragment,
        private val isMoves: Boolean
    ) {

        operator fun invoke() {
            view.setOnSafeClickListener(
                body = TimeSelectorDialogHandler(fragment, isMoves, view)
            )
        }
    }

    /**
     * Click action that opens the picker dialog; it implements Function1 so it can be passed as a
     * click body.
     */
    class TimeSelectorDialogHandler(
        private val fragment: AddChessTimerFragment,
        private val isMoves: Boolean,
        private val view: AppCompatTextView
    ) : Function1<View, Unit> {

        override fun invoke(v: View) {
            val dialog = Dialog(fragment.requireContext()).apply {
                setContentView(R.layout.dialog_timeselector_layout)
                this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            dialog.findViewById<AppCompatTextView>(R.id.dialog_title).text =
                AppContext.getString(if (isMoves) R.string.moves else R.string.time)

            // Bottone di conferma
            val setButton = dialog.findViewById<View>(R.id.dialog_set_button)
            setButton.setOnSafeClickListener(body = DismissDialogAction(dialog = dialog))

            // Salvo il testo attuale
            TimeHolder.timeText = view.text.toString()
            // The same text is read by position, as in parseTimeToMillis, to seed the pickers.
            val time = view.text.toString()
            // Recupero' il primo NumberPicker per setare le "Hours"
            val hoursPicker: NumberPicker = dialog.findViewById(R.id.hours_selector)

            // In moves mode only the third picker is used, holding a plain move count.
            if (isMoves) {
                // Nascondo le sezioni che non servono
                dialog.findViewById<LinearLayoutCompat>(R.id.dialog_hours_section).visibility = View.GONE
                dialog.findViewById<LinearLayoutCompat>(R.id.dialog_minutes_section).visibility = View.GONE
                dialog.findViewById<AppCompatTextView>(R.id.seconds_textview).visibility = View.GONE
            } else {
                // Imposto il range del numpicker
                hoursPicker.apply {
                    // Hours range from 0 to 99; the picker shows the hours before the first colon,
                    // or 0 for "MM:SS".
                    minValue = 0
                    maxValue = 99
                }.also {
                    // Se il testo contiene le ore
                    val hours = if (time.length > 5) {
                        // Recupero' le "h"
                        time.substring(0, time.indexOf(":")).toInt()
                    } else 0
                    // Setto i valori
                    hoursPicker.value = hours
                }
                // Each picker's listener receives the target view and this fragment.
                hoursPicker.setOnValueChangedListener(HoursValueListener(view, fragment, 1))
            }

            if (!isMoves) {
                // Recupero' il secondo NumberPicker per setare i "Minutes"
                val minutesPicker: NumberPicker = dialog.findViewById(R.id.minutes_selector)
                // Minutes are the two digits before the last colon.
                val minutes = time.substring(time.lastIndex - 4, time.lastIndex - 2)
                // Imposto il range del numpicker
                minutesPicker.apply {
                    minValue = 0
                    maxValue = 59
                }.also { minutesPicker.value = minutes.toInt() }
                minutesPicker.setOnValueChangedListener(MinutesValueListener(view, fragment, 1))
            }

            // Recupero' il terzo NumberPicker per setare i "Seconds" (o le mosse)
            val secondsPicker: NumberPicker = dialog.findViewById<NumberPicker>(R.id.seconds_selector)
                .apply {
                    // Imposto il range del numpicker
                    minValue = 0
                    if (isMoves) {
                        // Move counts range from 0 to 999, and the whole text must parse as an
                        // integer.
                        maxValue = 999
                        value = time.toInt()
                    } else {
                        // maxValue is set before the value: in the other order, with a fresh picker's maximum of 0, any
                        // seconds value above that limit is clamped before maxValue becomes 59.
                        maxValue = 59
                        value = time.substring(time.lastIndex - 1).toInt()
                    }
                }

            // The seconds listener also receives isMoves, because in moves mode this picker
            // carries the move count.
            secondsPicker.setOnValueChangedListener(SecondsValueListener(isMoves, view, fragment))

            // Lancio il dialog
            dialog.show()
        }
    }
}
