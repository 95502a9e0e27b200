/*
 * Builds a chess timer in one of four modes (classic, FIDE, hourglass, TPM) and stores it in the
 * activity-wide TimersViewModel. onCreate restores the selected mode and the edit-animation flag.
 * onViewCreated restores picker and stage state from the Bundle and wires the listeners. onResume
 * shows the card of TimerMode.selectedMode and routes mode radio clicks to modesAnimation. The
 * name dialog, validateTimer and showAlertDialog vet the typed name and fields before saveTimer
 * replaces same-named timers, persists on the IO dispatcher and navigates back. The binding is
 * valid only between onCreateView and onDestroyView, and every method guards on it.
 */
package giulio.di.maria.elralio.ui.fragments

import app.elralio.tasks.AddTimerCallback
import app.elralio.tasks.AddTimerConfirmLambda
import app.elralio.tasks.MixedActionRunnable
import app.elralio.tasks.ResultViewClickHandler
import app.elralio.tasks.RadioAnimationListener
import app.elralio.tasks.StageOptionRunnable
import app.elralio.tasks.TimerInputWatcher
import app.elralio.tasks.TimerLaunchClickListener
import app.elralio.tasks.TimerMode
import app.elralio.tasks.LoadTimerPresets
import app.elralio.tasks.loadTimers
import app.elralio.tasks.saveTimers
import app.elralio.tasks.uncheckRadio
import analytics.Analytics
import analytics.PerformanceTraces
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.core.view.WindowCompat
import app.binding.FragmentAddChessTimerBinding
import app.binding.ModeCardBinding
import app.binding.ModeRowBinding
import app.elralio.tasks.ChessTimerBindLambda
import app.timer.util.ColumnNames
import app.ui2.ClickListener
import app.ui2.DialogDismissListener
import app.ui2.ScreenAwareFragment
import sections.IncrementRadiosBinding
import panels.FischerMovesBinding
import display.EdgeToEdge
import giulio.di.maria.elralio.R
import helpers.Utils
import increment.IncrementSelector
import kotlin.jvm.internal.Ref
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timer.ChessTimer
import timer.Increment
import timer.IncrementType
import modes.ModeSelector
import app.ui.buttons.ModeClickListener
import settings.Settings
import preview.ModeLayoutPreDraw
import app.media.AppContext
import app.media.ResourceIds
import app.timers.viewmodel.TimersViewModel
import app.dialog.DialogHolder

/*
 * Fragment that contains the UI used to add a timer in the app
 */
class AddChessTimerFragment : ScreenAwareFragment()
{
    // Binding of the fragment
    @JvmField var binding: FragmentAddChessTimerBinding? = null

    // Used to avoid repeating the edit animation
    var editAnimationAlreadyDone = false

    // Name shown in the name dialog when it is opened again, restored after rotation
    var lastAddedName: String = ""

    // Set while the watcher puts back the previous name, so that it does not run on its own change
    @JvmField var ignoreTextChange = false

    var stateSaved: Boolean = false

    // Whether the name dialog has been shown, to show it again after rotation
    var addTimerHasBeenLaunched: Boolean = false

    // ViewModel for timers, shared with the activity
    val viewModel: TimersViewModel by activityViewModels()

    /**
     * Stores the binding before returning its root, so onViewCreated and later callbacks can use
     * it; attachToRoot is false because the fragment manager attaches the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // Inflate the layout for this fragment
        return FragmentAddChessTimerBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    /*
     * Main functions to populate elements in the View and for all listeners
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // All setup runs only while the binding exists, so a call after onDestroyView does
        // nothing.
        binding?.let {

            val stage2Description = it.stage2Description
            val stage1Description = it.stage1Description
            val stage2LeftIcon = it.stage2LeftIcon
            val stage2RightIcon = it.stage2RightIcon
            val stage3Time = it.stage3Time
            val stage2Moves = it.stage2Moves
            val stage1Time = it.stage1Time
            val stage1LeftIcon = it.stage1LeftIcon
            val stage1RightIcon = it.stage1RightIcon
            val stage2Time = it.stage2Time
            val stage1Moves = it.stage1Moves
            val classicFischerMoves = it.classicFischerMoves
            val classicIncrementRadios = it.classicIncrementRadios
            val classicTimePicker = it.classicTimePicker
            val fideIncrementPicker = it.fideIncrementPicker
            val classicIncrementPicker = it.classicIncrementPicker
            val tpmTimePicker = it.tpmTimePicker
            val hourglassTimePicker = it.hourglassTimePicker
            val fideFischerMoves = it.fideFischerMoves
            val fideIncrementRadios = it.fideIncrementRadios

            // Restore state if present
            if (savedInstanceState != null)
            {
                // Each restorePickerState call reads keys written by the matching savePickerState
                // in onSaveInstanceState, so the prefix and both boolean arguments must stay
                // identical on the two sides.
                ColumnNames.restorePickerState(classicTimePicker, savedInstanceState, "CLASSIC", false, false)

                // Bundle.getInt returns 0 when the key is missing, so that ordinal is selected if
                // the state was saved while the binding was null.
                val classicIncrementId = savedInstanceState.getInt("CLASSICIncrementRadioId")
                IncrementSelector.selectIncrement(classicIncrementRadios, classicIncrementId)
                ColumnNames.restorePickerState(classicIncrementPicker, savedInstanceState, "CLASSIC", true, classicIncrementId == 3)

                val fischerMovesClassic = savedInstanceState.getString("fischerMovesClassic")
                // The saved moves text is parsed with toInt, so it must hold a plain integer;
                // toInt throws NumberFormatException otherwise.
                fischerMovesClassic?.let { movesText: String -> Utils.setFischerMoves(classicFischerMoves, movesText.toInt()) }

                val savedStage1Moves = savedInstanceState.getString("Stage1Moves")
                savedStage1Moves?.let { restoredString: String -> stage1Moves.text = restoredString }

                // A missing key reads as 0, which equals View.VISIBLE, so the hidden-stage branch
                // below runs only for a saved non-visible value.
                val stage1MovesVisibility = savedInstanceState.getInt("Stage1MovesVisibility")
                stage1Moves.visibility = stage1MovesVisibility

                // A hidden stage-1 moves field means the stage was removed before rotation. These
                // calls rebuild that layout: moves row and the next stage's time and remove icon
                // hidden, time row shown.
                if (stage1MovesVisibility != View.VISIBLE)
                {
                    ColumnNames.setInvisible(it.stage1MovesLayout)
                    ColumnNames.setInvisible(stage2Time, stage1RightIcon)
                    ColumnNames.setVisible(it.stage1TimeLayout)
                    // The "add stage" icon shows, as at the end of the live removal.
                    ColumnNames.setVisible(stage1LeftIcon)
                }

                val savedStage1Time = savedInstanceState.getString("Stage1Time")
                savedStage1Time?.let { restoredString: String -> stage1Time.text = restoredString }

                val savedStage2Moves = savedInstanceState.getString("Stage2Moves")
                savedStage2Moves?.let { restoredString: String -> stage2Moves.text = restoredString }

                // Same rule as stage 1: any saved visibility other than VISIBLE rebuilds the
                // layout of a removed stage 2, hiding the stage 3 time and its icon.
                val stage2MovesVisibility = savedInstanceState.getInt("Stage2MovesVisibility")
                stage2Moves.visibility = stage2MovesVisibility

                if (stage2MovesVisibility != View.VISIBLE)
                {
                    ColumnNames.setInvisible(it.stage2MovesLayout)
                    ColumnNames.setInvisible(stage3Time, stage2RightIcon)
                    ColumnNames.setVisible(it.stage2TimeLayout)
                    ColumnNames.setVisible(stage2LeftIcon)
                }

                val savedStage2Time = savedInstanceState.getString("Stage2Time")
                savedStage2Time?.let { restoredString: String -> stage2Time.text = restoredString }

                val savedStage3Time = savedInstanceState.getString("Stage3Time")
                savedStage3Time?.let { restoredString: String -> stage3Time.text = restoredString }

                val savedStage1Description = savedInstanceState.getString("Stage1Description")
                savedStage1Description?.let { restoredString: String -> stage1Description.text = restoredString }

                val savedStage2Description = savedInstanceState.getString("Stage2Description")
                savedStage2Description?.let { restoredString: String -> stage2Description.text = restoredString }

                // FIDE increment state is restored the same way as the classic one, under its own
                // "FIDE" prefix and radio-id key.
                val fideIncrementId = savedInstanceState.getInt("FIDEIncrementRadioId")
                IncrementSelector.selectIncrement(fideIncrementRadios, fideIncrementId)
                ColumnNames.restorePickerState(fideIncrementPicker, savedInstanceState, "FIDE", true, fideIncrementId == 3)

                val fischerMovesFide = savedInstanceState.getString("fischerMovesFide")
                fischerMovesFide?.let { movesText: String -> Utils.setFischerMoves(fideFischerMoves, movesText.toInt()) }

                ColumnNames.restorePickerState(hourglassTimePicker, savedInstanceState, "HOURGLASS", false, false)
                ColumnNames.restorePickerState(tpmTimePicker, savedInstanceState, "TPM", false, false)

                // getString returns null for a missing key, so lastAddedName keeps its current
                // value in that case.
                val lastAddedTimer = savedInstanceState.getString("LastAddedName")
                lastAddedTimer?.let { restoredString: String -> lastAddedName = restoredString }

                // The dialog is reopened only when it was open at save time; showNameDialog sets
                // the flag again, so it is saved again on the next rotation.
                if (savedInstanceState.getBoolean("AddTimerHasBeenLaunched"))
                {
                    showNameDialog()
                }
            }

            // Labels and click listeners of the time pickers
            bindModeRows(true, classicTimePicker, tpmTimePicker, hourglassTimePicker)
            // Time pickers get the shared title and time description; increment pickers (false)
            // keep their layout title and only get player labels and listeners.
            bindModeRows(false, classicIncrementPicker, fideIncrementPicker)

            // Without saved state, set the initial state of the increment pickers
            if (savedInstanceState == null)
            {
                // Runs only without saved state, so it does not overwrite picker state just
                // restored from the Bundle. Both pickers jump to the same end_of_incrementClassic
                // state id.
                classicIncrementPicker.rootView.jumpToState(R.id.end_of_incrementClassic)
                fideIncrementPicker.rootView.jumpToState(R.id.end_of_incrementClassic)
            }

            // Both increment groups get an AddTimerCallback with the same code 1; each group
            // drives its own picker and Fischer moves row.
            IncrementSelector.bindIncrementRadios(classicIncrementRadios, classicIncrementPicker, classicFischerMoves, AddTimerCallback(this, 1))
            IncrementSelector.bindIncrementRadios(fideIncrementRadios, fideIncrementPicker, fideFischerMoves, AddTimerCallback(this, 1))

            // Clicks on the stage icons
            stage1RightIcon.setOnClickListener(TimerLaunchClickListener(this, it, it, 1))
            // The four stage icons share one listener class, told apart only by the codes 1, 2, 3
            // and 0 passed here.
            stage1LeftIcon.setOnClickListener(TimerLaunchClickListener(this, it, it, 2))
            stage2RightIcon.setOnClickListener(TimerLaunchClickListener(this, it, it, 3))
            stage2LeftIcon.setOnClickListener(TimerLaunchClickListener(this, it, it, 0))

            // Click handlers on the stage labels
            uncheckRadios(mapOf(stage1Moves to stage1Description, stage2Moves to stage2Description), true)
            // The moves labels (true) are paired with their descriptions and may have their toggle
            // run at once. The time labels (false) have no pair and only get click handlers.
            uncheckRadios(mapOf(stage1Time to null, stage2Time to null, stage3Time to null), false)

            // Back and add buttons share AddTimerCallback and differ only by code, 2 for back and
            // 0 for add.
            ColumnNames.setOnClick(it.backButton, AddTimerCallback(this, 2))
            ColumnNames.setOnClick(it.addButton, AddTimerCallback(this, 0))

            // Stop the trace measuring the navigation time to this screen
            PerformanceTraces.addTimerNavigation?.stop()
            // Nulling the trace after stopping it means a later onViewCreated, such as after
            // rotation, skips the stop through the safe call.
            PerformanceTraces.addTimerNavigation = null
        }
    }

    // Animates the switch from the card of the current mode to the card of the clicked radio button
    fun modesAnimation(radioButton: RadioButton)
    {
        // Any exception while measuring or animating is caught below and leaves the screen, so a
        // failed animation cannot leave the cards half-switched.
        try
        {
            val views = binding

            val classicCard = views?.classicModeCard
            val fideCard = views?.fideModeCard
            val hourglassCard = views?.hourglassModeCard
            val tpmCard = views?.tpmModeCard

            // Read before TimerMode.selectedMode is reassigned below; reading it afterwards would
            // return the new mode and animate a card into itself.
            val prevMode = currentModeRows()
            val cModeRows = rowsFor(radioButton)

            // The cards exist whenever the binding does, and both lookups return null only without
            // a binding, so in practice this skips the animation only after onDestroyView.
            if (classicCard != null && tpmCard != null && hourglassCard != null && fideCard != null &&
                prevMode != null && cModeRows != null
            )
            {
                val previousRadio = prevMode.first
                val previousCard = prevMode.second
                val previousLabel = prevMode.third
                val checkedCard = cModeRows.first
                val checkedLabel = cModeRows.second
                val siblings = cModeRows.third

                // All four cards are disabled before anything moves, so a second mode click cannot
                // start an overlapping animation. The cards are handed on to
                // RadioAnimationListener.
                ModeSelector.disableCards(classicCard, hourglassCard, fideCard, tpmCard)

                // The radio's tag must be the exact name of a TimerMode constant. valueOf throws
                // IllegalArgumentException otherwise, which the catch below turns into a back
                // navigation.
                TimerMode.selectedMode = TimerMode.valueOf(radioButton.tag.toString())

                val appResources = AppContext.resources
                // One resource duration drives everything: the label fades take half each, run one
                // after the other, and the card and image moves take the full value.
                val fadeDuration = appResources.getInteger(R.integer.add_chess_timer_mode_anim).toLong()
                val margin = appResources.getDimension(R.dimen.radio_top_margin)

                // Position of the previous radio
                val previousRadioLoc = IntArray(2)
                previousRadio.getLocationOnScreen(previousRadioLoc)

                // Example on a phone, with margin 8, radio height 48 and screen location (100,
                // 300): x becomes 100+8+24 = 132 and y becomes 308. On a tablet, half the height
                // goes to y instead, giving (108, 332). toInt truncates the float sum.
                previousRadioLoc[0] = (previousRadioLoc[0] + margin + (if (!ScreenAwareFragment.isTablet()) previousRadio.height / 2 else 0)).toInt()
                previousRadioLoc[1] = (previousRadioLoc[1] + margin + (if (ScreenAwareFragment.isTablet()) previousRadio.height / 2 else 0)).toInt()

                // Position of the checked radio
                val checkedRadioLoc = IntArray(2)
                radioButton.getLocationOnScreen(checkedRadioLoc)

                checkedRadioLoc[0] = (checkedRadioLoc[0] + margin + (if (!ScreenAwareFragment.isTablet()) radioButton.height / 2 else 0)).toInt()
                checkedRadioLoc[1] = (checkedRadioLoc[1] + margin + (if (ScreenAwareFragment.isTablet()) radioButton.height / 2 else 0)).toInt()

                val prevCardLoc = IntArray(2)
                previousCard.getLocationOnScreen(prevCardLoc)

                checkedCard.getLocationOnScreen(IntArray(2))

                // Both cards are sized from the previous card, so the checked card's start pose
                // assumes it matches the previous card's size.
                val mainCardWidth = previousCard.width.toFloat()
                val currentCardHeight = previousCard.height.toFloat()
                // Height divided by lineCount gives the height of one text line, for example 96 px
                // over 2 lines = 48 px, so multi-line radios do not inflate the target scale.
                val previousRadioLines = previousRadio.height.toFloat() / previousRadio.lineCount
                val checkedRadioLines = radioButton.height.toFloat() / radioButton.lineCount

                // Scale of a card reduced to a single line of its radio
                val previousScale = previousRadioLines / currentCardHeight
                // Example: a 48 px line over a 480 px card gives a scale of 0.1, so the card
                // shrinks to the height of one radio line.
                val checkedScale = checkedRadioLines / currentCardHeight

                // Label moving
                val goneAlphaAnimation = ObjectAnimator.ofFloat(previousLabel, View.ALPHA, 0f)
                        .apply { duration = fadeDuration / 2 }
                val visibleAlphaAnimation = ObjectAnimator.ofFloat(checkedLabel, View.ALPHA, 1f)
                        .apply { duration = fadeDuration / 2 }

                // Example: a checked label 120 px high and a classic label 80 px high give 40 px.
                // Picking CLASSIC gives 0, so the checked card and the mode image both settle at
                // that Y offset.
                val targetCardHeight = if (radioButton.tag != "CLASSIC")
                {
                    (checkedLabel.height - (binding?.classicLabel?.height ?: 0)).toFloat()
                }
                else 0f

                // Single-value ofFloat animators start from the property's value at start time, so
                // the previous card shrinks from its current scale to previousScale.
                val scaleXAnimation = ObjectAnimator.ofFloat(previousCard, View.SCALE_X, previousScale)
                val scaleYAnimation = ObjectAnimator.ofFloat(previousCard, View.SCALE_Y, previousScale)
                val scaleInXAnimation = ObjectAnimator.ofFloat(checkedCard, View.SCALE_X, 1f)
                val scaleInYAnimation = ObjectAnimator.ofFloat(checkedCard, View.SCALE_Y, 1f)

                // The previous card fades only to 0.2, and the checked card starts from that
                // alpha, so the two cross-fade at the same level.
                val previousCardAlphaAnimation = ObjectAnimator.ofFloat(previousCard, View.ALPHA, 0.2f)
                val checkedCardAlphaAnimation = ObjectAnimator.ofFloat(checkedCard, View.ALPHA, 1f)

                // Movement of the previous card towards its radio
                val previousCardOffsetX = (previousRadioLoc[0] - prevCardLoc[0]).toFloat()
                // With the default centre pivot, scaling by s insets each edge by size*(1-s)/2.
                // Example: width 600 and scale 0.1 give 270. With the radio x 132 and the card x
                // 40, translationX = 92 - 270 = -178, putting the shrunken card's left edge at the
                // radio.
                val previousShrink = 1 - previousScale
                val previousCardTranslationXAnimation = ObjectAnimator.ofFloat(previousCard, View.TRANSLATION_X,
                    previousCardOffsetX - mainCardWidth * previousShrink / 2)

                val previousCardTargetY = (previousRadioLoc[1] - prevCardLoc[1]) -
                        previousShrink * currentCardHeight / 2
                val previousCardTranslationYAnimation = ObjectAnimator.ofFloat(previousCard, View.TRANSLATION_Y, previousCardTargetY)

                // Starting position of the checked card, over its radio
                val checkedCardOffsetX = (checkedRadioLoc[0] - prevCardLoc[0]).toFloat()
                val checkedShrink = 1 - checkedScale
                // Offsets are measured from the previous card's screen position, not the checked
                // card's own. This assumes both cards occupy the same place, as the shared sizes
                // above also do.
                val checkedCardStartX = checkedCardOffsetX - mainCardWidth * checkedShrink / 2
                val checkedCardTranslationXAnimation = ObjectAnimator.ofFloat(checkedCard, View.TRANSLATION_X, 0f)
                val checkedCardStartY = (checkedRadioLoc[1] - prevCardLoc[1]) -
                        currentCardHeight * checkedShrink / 2
                val checkedCardTranslationYAnimation = ObjectAnimator.ofFloat(checkedCard, View.TRANSLATION_Y, targetCardHeight)

                // Play fade in / fade out animations of labels
                val mainLabelAnimation = AnimatorSet()
                // Sequential play makes the old label fully vanish before the new one appears, so
                // the two labels never show at once.
                mainLabelAnimation.playSequentially(goneAlphaAnimation, visibleAlphaAnimation)

                binding?.let { screenBinding ->
                    val secondLabelAnimation = ObjectAnimator.ofFloat(screenBinding.modeImage, View.TRANSLATION_Y, targetCardHeight)
                    secondLabelAnimation.duration = fadeDuration

                    // The label fades and the mode image slide form one set that starts right
                    // after the card set, so both run over the same fadeDuration.
                    val allAnimationSet = AnimatorSet()
                    allAnimationSet.playTogether(mainLabelAnimation, secondLabelAnimation)

                    // Add all animations
                    val previousCardAnimation = AnimatorSet()
                    // The five previous-card animators run together, so move, shrink and fade stay
                    // in step.
                    previousCardAnimation.playTogether(previousCardTranslationXAnimation, previousCardTranslationYAnimation, scaleXAnimation,
                        scaleYAnimation, previousCardAlphaAnimation)

                    val checkedCardAnimation = AnimatorSet()
                    checkedCardAnimation.playTogether(checkedCardTranslationXAnimation, checkedCardTranslationYAnimation, scaleInXAnimation,
                        scaleInYAnimation, checkedCardAlphaAnimation)

                    // AnimatorSet.setDuration applies to every child, which gives the card
                    // animators, created without durations, the full fadeDuration.
                    val allViewSet = AnimatorSet()
                    allViewSet.playTogether(previousCardAnimation, checkedCardAnimation)
                    allViewSet.duration = fadeDuration

                    // These values are the start pose read by the single-value animators above.
                    // Without them the checked card would animate from wherever it last rested
                    // instead of growing out of its radio.
                    checkedCard.alpha = 0.2f
                    checkedCard.translationX = checkedCardStartX
                    checkedCard.translationY = checkedCardStartY
                    checkedCard.scaleX = previousScale
                    checkedCard.scaleY = previousScale

                    // The listener gets the checked card, its sibling cards and both radios, so it
                    // can act on them when the animation ends.
                    allViewSet.addListener(RadioAnimationListener(checkedCard, siblings, radioButton, previousRadio, previousCard))

                    // lifecycleScope belongs to the fragment, so this coroutine is cancelled if
                    // the fragment is destroyed before it finishes.
                    lifecycleScope.launch(Dispatchers.Main) {
                        uncheckRadio(previousRadio, fadeDuration)
                    }

                    // The card set starts first and the label set right after, within the same
                    // main-thread call, so both begin on the same frame.
                    allViewSet.start()
                    allAnimationSet.start()
                }
            }
        }
        catch (e: Exception)
        {
            // Falls back to leaving the screen, then logs at warning level and sends an analytics
            // event carrying the exception's text.
            activity?.onBackPressedDispatcher?.onBackPressed()
            Logger.warning(this, "Error during animation in AddChessTimer", e, 0)
            Analytics.logEvent(AppContext.getString(R.string.back_crash_from_add_chess_timer), mapOf("Exception" to e.toString()))
        }
    }

    // Card, label and other mode cards for the mode of the given radio button
    fun rowsFor(radioButton: RadioButton): Triple<ConstraintLayout, AppCompatTextView, Array<ModeCardBinding>>?
    {
        // Returns null only when the view is gone; modesAnimation treats null as "skip the
        // animation".
        val views = binding ?: return null
        val classicCard = views.classicModeCard
        val tpmCard = views.tpmModeCard
        val hourglassCard = views.hourglassModeCard
        val fideCard = views.fideModeCard
        // Radios are compared by identity against each card's radio. The else branch maps the TPM
        // radio and also any radio not matched above, so an unknown radio is treated as TPM.
        return when (radioButton)
        {
            classicCard.radioButton -> Triple(views.classicLayout, views.classicLabel, arrayOf(fideCard, tpmCard, hourglassCard))

            fideCard.radioButton -> Triple(views.fideLayout, views.fideLabel, arrayOf(classicCard, tpmCard, hourglassCard))

            hourglassCard.radioButton -> Triple(views.hourglassLayout, views.hourglassLabel, arrayOf(classicCard, tpmCard, fideCard))

            else -> Triple(views.tpmLayout, views.tpmLabel, arrayOf(classicCard, fideCard, hourglassCard))
        }
    }

    // Radio, card and label of the currently selected mode
    fun currentModeRows(): Triple<RadioButton, ConstraintLayout, AppCompatTextView>?
    {
        val views = binding ?: return null
        // The when has no else, so these four branches cover every TimerMode value; adding a mode
        // means adding a branch here and in rowsFor.
        return when (TimerMode.selectedMode)
        {
            TimerMode.CLASSIC -> Triple(views.classicModeCard.radioButton, views.classicLayout, views.classicLabel)
            TimerMode.FIDE -> Triple(views.fideModeCard.radioButton, views.fideLayout, views.fideLabel)
            TimerMode.HOURGLASS -> Triple(views.hourglassModeCard.radioButton, views.hourglassLayout, views.hourglassLabel)
            TimerMode.TPM -> Triple(views.tpmModeCard.radioButton, views.tpmLayout, views.tpmLabel)
        }
    }

    // Shows the dialog used to enter the name of the timer
    fun showNameDialog()
    {
        // This flag is saved in onSaveInstanceState so that the dialog is reopened after rotation.
        addTimerHasBeenLaunched = true

        // Disable the add button while the dialog is open
        binding?.let { ColumnNames.disable(it.addButton) }

        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // must be called while attached.
        val nameDialog = Dialog(requireActivity())

        nameDialog.setContentView(R.layout.name_dialog)

        nameDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Outside taps are ignored, so the dialog closes only through its own buttons or a dismiss
        // call.
        nameDialog.setCanceledOnTouchOutside(false)

        // Java's findViewById returns a platform type; the !! on okButton below turns a missing
        // view into an immediate NullPointerException.
        val textInput = nameDialog.findViewById<AppCompatEditText>(R.id.text_input_timer_name)
        val okButton = nameDialog.findViewById<AppCompatButton>(R.id.text_input_ok_button)

        // Prefill the input with the name of the timer being edited,
        // else with the name previously typed, in case it has been rotated
        if (viewModel.editingTimerName != "")
        {
            textInput.setText(viewModel.editingTimerName, TextView.BufferType.EDITABLE)
            okButton.text = AppContext.getString(R.string.edit_chess_timer)
        }
        else
        {
            textInput.setText(lastAddedName, TextView.BufferType.EDITABLE)
        }

        // Auto-focus on text input
        textInput.requestFocus()
        nameDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Kotlin Ref boxes give the watcher mutable state it can keep between text changes; the
        // pattern starts empty and the LongRef starts at 0.
        val filterPattern = Ref.ObjectRef<String>()
        filterPattern.element = ""
        val forbiddenSymbols = Ref.LongRef()

        // The watcher receives the fragment, the OK button and the input, so it can react to each
        // edit with access to all three.
        textInput.addTextChangedListener(TimerInputWatcher(filterPattern, this, forbiddenSymbols, okButton, textInput))

        val nameMoves = ArrayList<String>()
        // nameMoves starts empty and is given to the confirm action together with the input, the
        // fragment and the dialog it must close.
        ColumnNames.setOnClick(okButton!!, AddTimerConfirmLambda(textInput, this, nameDialog, nameMoves))

        val cancel: View = nameDialog.findViewById(R.id.text_input_cancel_button)

        // On cancel button click, close the input
        ColumnNames.setOnClick(cancel, ChessTimerBindLambda(this, textInput, nameDialog, 0))

        // The dismiss listener is set on every close path, the OK, cancel and programmatic
        // dismissals alike.
        nameDialog.setOnDismissListener(DialogDismissListener(1, this))

        // Dialog.show returns at once without waiting for input, so the add button is re-enabled
        // just after the dialog is displayed; it stays disabled only while the dialog is built.
        nameDialog.show()

        // Enable again the add button
        binding?.let {
            val addButton = it.addButton
            if (!addButton.isEnabled) ColumnNames.enable(addButton)
        }
    }

    /*
     * Show and populate the alert pop-up
     */
    fun showAlertDialog(proceed: Boolean, movesNameLeftArr: ArrayList<String>?, edit: ChessTimer?, oldName: String?)
    {
        // The cast throws ClassCastException when the fragment is detached and activity is null,
        // so this runs only while attached.
        val alertActivity = activity as Activity
        val dialog = Dialog(alertActivity)

        // "Back" is the default action label; only the invalid-fields case replaces it with the
        // platform OK string.
        var actionRes: String = AppContext.getString(R.string.back)
        val message: String
        val messageColor: Int?
        var messageText: String
        val secondColor: Int?
        val glyphId: Int
        val extraMessage: String?
        val lambda: AddTimerConfirmLambda?

        // A timer with the same name already exists
        if (proceed)
        {
            message = AppContext.getString(R.string.warning)
            messageColor = AppContext.getColor(R.color.red)
            // oldName!! throws NullPointerException when proceed is true without a name;
            // validateTimer always passes the typed name here.
            messageText = AppContext.getFormattedString(R.string.you_are_updating_a_chesstimer, oldName!!)
            secondColor = AppContext.getColor(R.color.red)
            glyphId = R.drawable.ic_baseline_warning_24
            extraMessage = AppContext.getString(R.string.proceed)
            lambda = AddTimerConfirmLambda(dialog, this, edit, oldName, 0)
        }
        else
        {
            message = AppContext.getString(R.string.error)
            // The error case is drawn with the settings action bar colour, while the warning case
            // uses red.
            messageColor = ResourceIds.settingsActionBarColor
            glyphId = R.drawable.ic_baseline_error_24

            // List the invalid fields
            if (movesNameLeftArr != null)
            {
                // Example: for ["TIME1", "STAGE2MOVE"] the text is the header line, then "player
                // one name : time" and "Stage 2 : moves", each wrapped in newlines. Any unknown
                // field code adds nothing.
                messageText = AppContext.getString(R.string.following_values_at_0) + "\n"

                for (field in movesNameLeftArr)
                {
                    // The field codes must match the strings put into missingFields by whoever
                    // builds that list; a mismatched code is silently dropped by the else branch.
                    messageText += when (field)
                    {
                        "TIME1" -> "\n" + Settings.playerOneName() + " : " + AppContext.getString(R.string.time) + "\n"
                        "TIME2" -> "\n" + Settings.playerTwoName() + " : " + AppContext.getString(R.string.time) + "\n"
                        "TIME3" -> "\n" + AppContext.getString(R.string.same_timer_for_both_players) + "\n"

                        "STAGE1MOVE" -> "\n" + AppContext.getString(R.string.stage_1) + " : " + AppContext.getString(R.string.moves) + "\n"
                        "STAGE1TIME" -> "\n" + AppContext.getString(R.string.stage_1) + " : " + AppContext.getString(R.string.time) + "\n"

                        "STAGE2MOVE" -> "\n" + AppContext.getString(R.string.stage_2) + " : " + AppContext.getString(R.string.moves) + "\n"
                        "STAGE2TIME" -> "\n" + AppContext.getString(R.string.stage_2) + " : " + AppContext.getString(R.string.time) + "\n"

                        "STAGE3TIME" -> "\n" + AppContext.getString(R.string.stage_3) + " : " + AppContext.getString(R.string.time) + "\n"

                        else -> ""
                    }
                }
                // The list case confirms with the platform's localised OK string.
                actionRes = AppContext.getString(android.R.string.ok)
            }
            // Missing name
            else
            {
                messageText = AppContext.getString(R.string.no_name_inserted)
            }
            secondColor = null
            extraMessage = null
            lambda = null
        }

        // Only the missing-name error shows no glyph; the warning and the invalid-fields error
        // both show theirs.
        val hasGlyph = if (movesNameLeftArr == null && !proceed) false else true

        // A replace action exists only in the warning case; ClickListener code 0 wraps the lambda
        // that carries dialog, fragment, edited timer and old name.
        val builder = DialogHolder(message, messageColor, messageText, null, null, secondColor, hasGlyph, glyphId,
            extraMessage, null, if (lambda != null) ClickListener(0, lambda) else null, actionRes, null, null, null, dialog)

        builder.show()
    }

    /*
     * Saves a new timer or an edited one, replacing the timers with the same name
     */
    fun saveTimer(timer: ChessTimer, nameToSave: String)
    {
        // If the timer being edited has been renamed, the old one is removed
        if (viewModel.editingTimerName != "" && viewModel.editingTimerName != nameToSave)
        {
            // The old name is copied first because editingTimerName is cleared further down,
            // before the coroutine may run.
            val oldName = viewModel.editingTimerName
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loadTimers(this@AddChessTimerFragment, oldName)
            }
        }

        // The name is set before filtering and saving, so the stored copy and setSelectedTimer
        // both use the final name.
        timer.name = nameToSave

        // List of timers
        val listOfTimers = viewModel.timers

        // Timers with the same name, or the timer being edited
        val filterList = ArrayList<ChessTimer>()

        // Collects every stored timer with the new name and, while editing, the one with the old
        // name. Example: list [A, B, C], editing B renamed to C removes both B and C.
        for (storedTimer in listOfTimers)
        {
            if (storedTimer.name == nameToSave ||
                viewModel.editingTimerName != "" && storedTimer.name == viewModel.editingTimerName)
                filterList.add(storedTimer)
        }

        // removeAll drops every matching entry, duplicates included. The new timer goes to index
        // 0, so the example ends as [C', A] with the saved timer first.
        if (filterList.isNotEmpty()) viewModel.timers.removeAll(filterList)
        viewModel.timers.add(0, timer)

        // Persistence runs on the IO dispatcher in the ViewModel's scope, so it continues after
        // this fragment pops, and nothing waits for it before navigating back.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            saveTimers(this@AddChessTimerFragment, timer)
        }

        // The in-memory list is already updated, so selecting by name here finds the new timer
        // even before the IO save completes.
        viewModel.setSelectedTimer(timer.name)

        // Edit/Creation process ended
        viewModel.editingTimerName = ""

        // Back navigation is the last step, after all ViewModel state is settled.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /*
     * Checks the typed name and the missing fields, showing the proper alert.
     * Returns true when the timer can be saved.
     */
    fun validateTimer(dialog: Dialog, timer: ChessTimer, name: String, missingFields: ArrayList<String>): Boolean
    {
        // The name dialog is closed first on every path, so any alert shown below replaces it
        // rather than stacking on it.
        dialog.dismiss()
        if (name == "")
        {
            showAlertDialog(false, null, null, null)
        }
        else
        {
            // size <= 0 means no field was reported invalid; only then is the name checked against
            // stored timers.
            if (missingFields.size <= 0)
            {
                // Returning false here leaves the save to the replace action of the alert.
                // The timer being edited does not count, so keeping its name saves over it.
                if (viewModel.timers.any { it.name == name.trim() && it.name != viewModel.editingTimerName })
                {
                    showAlertDialog(true, null, timer, name)
                    return false
                }
                // true means no clash with another timer, so the caller can save directly.
                // Example: editing "Blitz" and keeping "Blitz" matches only the edited timer,
                // which is excluded, so this returns true.
                return true
            }
            showAlertDialog(false, missingFields, null, null)
        }
        return false
    }

    /**
     * onCreate runs before onViewCreated and onResume, so the mode and edit flag are back in place
     * before any card is shown.
     */
    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)

        // The mode is restored here so that onResume shows the right card.
        bundle?.let { editAnimationAlreadyDone = bundle.getBoolean("editAnimationAlreadyDone") }
        // TimerMode.selectedMode lives outside this fragment, so restoring it here also restores
        // what currentModeRows and onResume read. valueOf throws if the saved name is not a
        // constant.
        bundle?.getString("lastSelectedMode")?.let { timerType -> TimerMode.selectedMode = TimerMode.valueOf(timerType) }
    }

    /*
     * Save instance state before fragment disposal
     */
    override fun onSaveInstanceState(outState: Bundle)
    {
        // Nothing is written without a binding. The restore code then reads defaults: 0 for ints,
        // false for booleans and null strings, which it skips.
        binding?.let {
            outState.putString("lastSelectedMode", TimerMode.selectedMode.name)
            outState.putBoolean("editAnimationAlreadyDone", editAnimationAlreadyDone)

            // Classic time and increment pickers share the "CLASSIC" prefix and are told apart by
            // the first boolean, which must match in restorePickerState.
            ColumnNames.savePickerState(it.classicTimePicker, outState, "CLASSIC", false, false)
            // Increment id 3 tells the picker restore to use its special state, matching the check
            // made on restore in onViewCreated.
            val classicIncrementId: Int = IncrementSelector.selectedIncrement(it.classicIncrementRadios).ordinal
            // The ordinal of the selected increment is stored, and onViewCreated feeds it back to
            // selectIncrement, so the radio order and enum order must agree.
            outState.putInt("CLASSICIncrementRadioId", classicIncrementId)

            ColumnNames.savePickerState(it.classicIncrementPicker, outState, "CLASSIC", true, classicIncrementId == 3)

            // Text is saved as a string and parsed back with toInt on restore.
            outState.putString("fischerMovesClassic", it.classicFischerMoves.movesText.text.toString())
            val stage1Moves = it.stage1Moves
            outState.putString("Stage1Moves", stage1Moves.text.toString())
            val stage1MovesVisibility = stage1Moves.visibility
            // Raw View visibility ints are stored, and restore treats any value other than VISIBLE
            // as a removed stage.
            outState.putInt("Stage1MovesVisibility", stage1MovesVisibility)
            outState.putString("Stage1Time", it.stage1Time.text.toString())
            val stage2Moves = it.stage2Moves
            outState.putString("Stage2Moves", stage2Moves.text.toString())
            outState.putInt("Stage2MovesVisibility", stage2Moves.visibility)
            outState.putString("Stage2Time", it.stage2Time.text.toString())
            outState.putString("Stage3Time", it.stage3Time.text.toString())
            outState.putString("Stage1Description", it.stage1Description.text.toString())
            outState.putString("Stage2Description", it.stage2Description.text.toString())

            val fideIncrementId = IncrementSelector.selectedIncrement(it.fideIncrementRadios).ordinal
            outState.putInt("FIDEIncrementRadioId", fideIncrementId)
            ColumnNames.savePickerState(it.fideIncrementPicker, outState, "FIDE", true, fideIncrementId == 3)
            outState.putString("fischerMovesFide", it.fideFischerMoves.movesText.text.toString())

            ColumnNames.savePickerState(it.hourglassTimePicker, outState, "HOURGLASS", false, false)
            ColumnNames.savePickerState(it.tpmTimePicker, outState, "TPM", false, false)

            // Saving lastAddedName lets the reopened name dialog prefill what was typed before
            // rotation.
            outState.putString("LastAddedName", lastAddedName)

            outState.putBoolean("AddTimerHasBeenLaunched", addTimerHasBeenLaunched)
        }
    }

    override fun onResume()
    {
        super.onResume()

        binding?.let {

            // All inset and system-bar handling below applies only in edge-to-edge mode.
            val edgeToEdge = EdgeToEdge.isEnabled

            val tpmLayout = it.tpmLayout
            val hourglassLayout = it.hourglassLayout
            val fideLayout = it.fideLayout

            if (edgeToEdge)
            {
                val currentActivity: Activity? = activity
                if (currentActivity != null)
                {
                    val window = currentActivity.window
                    val decorView = currentActivity.window.decorView

                    // Light appearance of the system bars
                    WindowCompat.getInsetsController(window, decorView)?.isAppearanceLightStatusBars = true

                    currentActivity.window.decorView.setBackgroundColor(ResourceIds.backgroundColor)
                }

                // The add button's insets are set the same way on phones and tablets; the branch
                // below differs only in which other views get them.
                ColumnNames.applyInsetsListener(it.addButton, 1.0, 1.0, 1.0, false, true, false, false, 2)

                // Tablets apply insets to the decor view and to each mode layout separately, while
                // phones apply them once to the fragment root.
                if (ScreenAwareFragment.isTablet())
                {
                    activity?.window?.decorView?.let { decor -> ColumnNames.applyInsetsListener(decor, 0.0, 0.0, 0.0, false, false, false, false, 0) }

                    ColumnNames.applyInsetsListener(it.classicLayout, 0.0, 0.0, 1.0, false, false, false, false, 0)

                    ColumnNames.applyInsetsListener(fideLayout, 0.0, 0.0, 1.0, false, false, false, false, 0)
                    ColumnNames.applyInsetsListener(hourglassLayout, 0.0, 0.0, 1.0, false, false, false, false, 0)
                    ColumnNames.applyInsetsListener(tpmLayout, 0.0, 0.0, 1.0, false, false, false, false, 0)
                }
                else
                {
                    val mamountPicker = it.root

                    ColumnNames.applyInsetsListener(mamountPicker, 0.0, 0.75, 0.75, false, false, false, false, 0)
                }
            }

            // Each tag string is passed with modesAnimation as the click callback, and
            // modesAnimation runs TimerMode.valueOf on the radio's tag, so these strings must
            // equal the enum constant names.
            ModeSelector.setupRadio(it.classicModeCard, AppContext.getString(R.string.classic_type), "CLASSIC", this::modesAnimation)
            ModeSelector.setupRadio(it.fideModeCard, AppContext.getString(R.string.fide_type), "FIDE", this::modesAnimation)
            ModeSelector.setupRadio(it.hourglassModeCard, AppContext.getString(R.string.hourglass_type), "HOURGLASS", this::modesAnimation)
            ModeSelector.setupRadio(it.tpmModeCard, AppContext.getString(R.string.tpm_type), "TPM", this::modesAnimation)

            // Show the card of the selected mode
            when (TimerMode.selectedMode)
            {
                TimerMode.CLASSIC ->
                {
                    // The branch checks the current mode's radio and unchecks and enables the
                    // other three. The current card stays disabled so clicking it again starts no
                    // animation.
                    it.classicModeCard.radioButton.isChecked = true

                    // Hide the other cards
                    ModeSelector.uncheckCards(it.fideModeCard, it.hourglassModeCard, it.tpmModeCard)

                    ModeSelector.disableCards(it.classicModeCard)
                    ModeSelector.enableCards(it.fideModeCard, it.tpmModeCard, it.hourglassModeCard)

                    // On increment select, disable it if already on
                    val incrementRadios = it.classicIncrementRadios
                    val noIncrementRadio = incrementRadios.noIncrementRadio
                    // A checked "no increment" radio is made non-clickable. This does not restore
                    // clickability if another increment is chosen later.
                    if (noIncrementRadio.isChecked) noIncrementRadio.isClickable = false

                    val fischerRadio = incrementRadios.fischerRadio
                    // OneShotPreDrawListener runs the runnable once just before the next draw,
                    // then removes itself, so the Fischer radio has been laid out. Code 0 is used
                    // for classic and 1 for FIDE.
                    OneShotPreDrawListener.add(fischerRadio, StageOptionRunnable(fischerRadio, it, 0))
                }

                TimerMode.FIDE ->
                {
                    it.fideModeCard.radioButton.isChecked = true

                    // Hide the other cards
                    ModeSelector.uncheckCards(it.classicModeCard, it.hourglassModeCard, it.tpmModeCard)
                    // Only non-classic modes call flashView, which hides the classic layout; in
                    // classic mode the classic layout is left as it is.
                    flashView(it, it.fideLabel, fideLayout)

                    ModeSelector.disableCards(it.fideModeCard)
                    ModeSelector.enableCards(it.classicModeCard, it.tpmModeCard, it.hourglassModeCard)

                    // On increment select, disable it if already on
                    val incrementRadios = it.fideIncrementRadios
                    val noIncrementRadio = incrementRadios.noIncrementRadio
                    if (noIncrementRadio.isChecked) noIncrementRadio.isClickable = false

                    val fischerRadio = incrementRadios.fischerRadio
                    OneShotPreDrawListener.add(fischerRadio, StageOptionRunnable(fischerRadio, it, 1))
                }

                TimerMode.HOURGLASS ->
                {
                    it.hourglassModeCard.radioButton.isChecked = true

                    // Hide the other cards
                    ModeSelector.uncheckCards(it.classicModeCard, it.fideModeCard, it.tpmModeCard)
                    flashView(it, it.hourglassLabel, hourglassLayout)

                    ModeSelector.disableCards(it.hourglassModeCard)
                    ModeSelector.enableCards(it.classicModeCard, it.tpmModeCard, it.fideModeCard)
                }

                TimerMode.TPM ->
                {
                    it.tpmModeCard.radioButton.isChecked = true

                    // Hide the other cards
                    ModeSelector.uncheckCards(it.classicModeCard, it.fideModeCard, it.hourglassModeCard)
                    flashView(it, it.tpmLabel, tpmLayout)

                    ModeSelector.disableCards(it.tpmModeCard)
                    ModeSelector.enableCards(it.classicModeCard, it.hourglassModeCard, it.fideModeCard)
                }
            }

            // Play the edit animation only once
            if (viewModel.editingTimerName != "" && !editAnimationAlreadyDone)
            {
                // The flag is set before launching and is saved in the Bundle, so rotation or a
                // later onResume does not replay the edit animation.
                editAnimationAlreadyDone = true
                lifecycleScope.launch(Dispatchers.Main) {
                    // A new LoadTimerPresets is created and invoked with the fragment through its
                    // invoke operator, on the main dispatcher.
                    LoadTimerPresets()(this@AddChessTimerFragment)
                }
            }
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Dropping the binding releases the view tree; every method's null checks on binding make
        // later calls no-ops.
        binding = null
    }

    companion object
    {
        // Binds click handlers on the stage labels, each one toggling its pair
        @JvmStatic
        fun uncheckRadios(labels: Map<AppCompatTextView, AppCompatTextView?>, secondsIncrementSelected: Boolean) =
            labels.forEach { (key, value) ->
                val toggle = MixedActionRunnable(key, 0, value)
                // A toggle is run immediately only when the flag is set and the label is visible,
                // so hidden labels of removed stages are left alone.
                if (secondsIncrementSelected && key.visibility == View.VISIBLE)
                {
                    // The same toggle object is given to the click handler below, so the initial
                    // run and later clicks share it.
                    toggle.invoke()
                }

                // Every label gets a click handler, whether or not its toggle ran at setup.
                ColumnNames.setOnClick(key, ResultViewClickHandler(key, secondsIncrementSelected, toggle))
            }

        // Reads the increments of the two players from the increment radios and the time picker
        @JvmStatic
        fun readIncrements(
            radios: IncrementRadiosBinding,
            picker: ModeRowBinding,
            fischerMoves: FischerMovesBinding
        ): Pair<Increment, Increment>
        {
            // The radios are checked in a fixed order of priority: Delay, then Bronstein, then
            // Fischer. If none is checked, two default Increments are returned.
            val checked = radios.delayRadio.isChecked
            // Defaults to 1; only Fischer reads the moves field. For example, "40" there gives 40
            // moves for both players.
            var moves = 1
            val type: IncrementType
            if (checked)
            {
                type = IncrementType.Delay
            }
            else if (radios.bronsteinRadio.isChecked)
            {
                type = IncrementType.Bronstein
            }
            else
            {
                // No increment selected
                if (!radios.fischerRadio.isChecked)
                {
                    return Pair(Increment(), Increment())
                }
                // toInt requires the moves text to be a plain integer and throws
                // NumberFormatException otherwise.
                moves = fischerMoves.movesText.text.toString().toInt()
                type = IncrementType.Fischer
            }

            val firstTime: Long
            val secondTime: Long
            // With the same-time box checked, both players get the sameTime value and the two
            // per-player fields are ignored.
            if (picker.sameTimeCheckBox.isChecked)
            {
                firstTime = ColumnNames.parseTimeToMillis(picker.sameTime.text.toString())
                secondTime = firstTime
            }
            else
            {
                firstTime = ColumnNames.parseTimeToMillis(picker.firstTime.text.toString())
                secondTime = ColumnNames.parseTimeToMillis(picker.secondTime.text.toString())
            }
            // Both increments share the type's ordinal and the move count and differ only in time;
            // the IncrementType enum order is part of this encoding.
            return Pair(Increment(type.ordinal, moves, firstTime), Increment(type.ordinal, moves, secondTime))
        }

        // Shows the card layout of the selected mode in place of the classic one
        @JvmStatic
        fun flashView(screen: FragmentAddChessTimerBinding,
                      label: AppCompatTextView,
                      modeLayout: ConstraintLayout
        )
        {
            // The pre-draw listener is added before the visibility changes, so it runs on the
            // first draw that already has the mode layout shown.
            OneShotPreDrawListener.add(label, ModeLayoutPreDraw(label, label, screen, modeLayout))

            // The classic layout is set GONE, not INVISIBLE, so it takes no space while another
            // mode's layout is shown.
            modeLayout.visibility = View.VISIBLE
            screen.classicLayout.visibility = View.GONE

            // The label alphas are set directly, without animation, to match the state
            // modesAnimation leaves after a switch.
            label.alpha = 1f
            screen.classicLabel.alpha = 0f
        }

        // Sets the labels of the time pickers and binds their click listeners
        @JvmStatic
        fun bindModeRows(
            timePickers: Boolean,
            vararg rows: ModeRowBinding
        )
        {
            // Rows are handled one by one with the same rules. Only timePickers decides whether
            // the title and default description are overwritten first.
            rows.forEach { row ->
                if (timePickers)
                {
                    // For time pickers this preset description also decides the no-player-names
                    // branch below, which then keeps the time text.
                    row.titleLabel.text = AppContext.getString(R.string.same_timer_for_both_players)

                    val defaultDescription: String = AppContext.getString(R.string.time_for_both_players)

                    row.descriptionLabel.text = defaultDescription
                }

                row.firstPlayerLabel.text = Settings.playerOneName()
                row.secondPlayerLabel.text = Settings.playerTwoName()

                // Example: with player names Anna and Bob, the description reads "Anna and Bob" in
                // the localised "and". Without names, increment rows keep the increment text only
                // if their label already shows it; otherwise they get the time text.
                val description: String = if (Utils.hasPlayerNames())
                {
                    Settings.playerOneName() + " " +
                            AppContext.getString(R.string.and) + " " + Settings.playerTwoName()
                }
                else
                {
                    // The label text is compared with the localised string, so this works only
                    // while the layout's default text is that same string resource.
                    if (AppContext.getString(R.string.increment_for_both_players) == row.descriptionLabel.text)
                        AppContext.getString(R.string.increment_for_both_players)
                    else
                        AppContext.getString(R.string.time_for_both_players)
                }

                row.descriptionLabel.text = description

                // Title and checkbox share ModeClickListener, told apart by codes 0 and 1.
                row.titleLabel.setOnClickListener(ModeClickListener(row, 0))
                row.sameTimeCheckBox.setOnClickListener(ModeClickListener(row, 1))

                // All three time fields get the same handler, which also receives timePickers, so
                // one class serves both time and increment rows.
                arrayOf(row.firstTime, row.secondTime, row.sameTime).forEach { timeField ->
                    ColumnNames.setOnClick(timeField, ResultViewClickHandler(row, timeField, timePickers))
                }
            }
        }
    }

}
