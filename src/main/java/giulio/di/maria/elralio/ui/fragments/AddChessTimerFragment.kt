package giulio.di.maria.elralio.ui.fragments

import app.elralio.tasks.AddTimerCallback
import app.elralio.tasks.AddTimerConfirmLambda
import app.elralio.tasks.MixedActionRunnable as LabelToggle
import app.elralio.tasks.ResultViewClickHandler as ModeRowClickHandler
import app.elralio.tasks.RadioAnimationListener
import app.elralio.tasks.StageOptionRunnable
import app.elralio.tasks.TimerInputWatcher
import app.elralio.tasks.TimerLaunchClickListener
import app.elralio.tasks.TimerMode
import app.elralio.tasks.LoadTimerPresets
import app.elralio.tasks.loadTimers
import app.elralio.tasks.saveTimers
import app.elralio.tasks.uncheckRadio as uncheckAfterAnimation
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
import app.binding.ClockScreenBinding as FragmentAddChessTimerBinding
import app.binding.RadioItemBinding as ModeCardBinding
import app.binding.SettingsController as ModeRowBinding
import app.elralio.tasks.ChessTimerBindLambda
import app.timer.util.ColumnNames as ViewExtensions
import app.ui2.ClickListener as DialogAction
import app.ui2.DialogDismissListener as TimerLaunchClickListener2
import app.ui2.ScreenAwareFragment as BaseFragment
import sections.SectionBinding as IncrementRadiosBinding
import panels.PanelBinding as FischerMovesBinding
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
import timer.TimeMode as IncrementType
import modes.ModeSelector
import app.ui.buttons.RatingClickListener as ModeClickListener
import settings.Settings as TextUtils2
import preview.ModeLayoutPreDraw
import app.media.AppContext
import app.media.ResourceIds
import app.timers.viewmodel.TimersViewModel
import app.dialog.DialogHolder as CustomAlertDialog

/*
 * Fragment that contains the UI used to add a timer in the app
 */
class AddChessTimerFragment : BaseFragment()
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
    // The save and load coroutines read the view model through this call.
    fun viewModel() = viewModel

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
        binding?.let {

            val incrementFide2 = it.stage2Description
            val timeClassic3 = it.stage1Description
            val moKClassic2 = it.stage2LeftIcon
            val minKClassic2 = it.stage2RightIcon
            val time3Classic = it.stage3Time
            val mo2Classic = it.stage2Moves
            val timeClassic2 = it.stage1Time
            val coloon2 = it.stage1LeftIcon
            val incrementClassic = it.stage1RightIcon
            val time2Classic = it.stage2Time
            val moamountClassic = it.stage1Moves
            val modesViewClassic = it.classicFischerMoves
            val moTimeWrapClassic = it.classicIncrementRadios
            val moTImePicViewClassic = it.classicTimePicker
            val moViewWrapFide = it.fideIncrementPicker
            val moTimePicViewFide = it.classicIncrementPicker
            val moTImePicViewTPM = it.tpmTimePicker
            val moTImePicViewHourglass = it.hourglassTimePicker
            val modesViewFide = it.fideFischerMoves
            val moTimeWrapFide = it.fideIncrementRadios

            // Restore state if present
            if (savedInstanceState != null)
            {
                ViewExtensions.restorePickerState(moTImePicViewClassic, savedInstanceState, "CLASSIC", false, false)

                val classicAddIncrementId = savedInstanceState.getInt("CLASSICIncrementRadioId")
                // The increment radio is restored first, because the picker restore that follows
                // depends on whether the restored id is 3.
                IncrementSelector.selectIncrement(moTimeWrapClassic, classicAddIncrementId)
                ViewExtensions.restorePickerState(moTimePicViewFide, savedInstanceState, "CLASSIC", true, classicAddIncrementId == 3)

                val fischerMovesClassic = savedInstanceState.getString("fischerMovesClassic")
                // toInt throws if the saved moves text is not a plain integer, for example when it
                // is empty.
                fischerMovesClassic?.let { string2Int: String -> Utils.setFischerMoves(modesViewClassic, string2Int.toInt()) }

                val stage1Moves = savedInstanceState.getString("Stage1Moves")
                stage1Moves?.let { restoredString: String -> moamountClassic.text = restoredString }

                val visibility0 = savedInstanceState.getInt("Stage1MovesVisibility")
                moamountClassic.visibility = visibility0

                // When the moves field was hidden, the collapsed stage layout is rebuilt so that
                // it matches the saved visibility.
                if (visibility0 != View.VISIBLE)
                {
                    ViewExtensions.setInvisible(it.stage1MovesLayout)
                    ViewExtensions.setInvisible(time2Classic, incrementClassic)
                    ViewExtensions.setVisible(it.stage1TimeLayout)
                    // The "add stage" icon shows, as at the end of the live removal.
                    ViewExtensions.setVisible(coloon2)
                }

                val stage1Time = savedInstanceState.getString("Stage1Time")
                stage1Time?.let { restoredString: String -> timeClassic2.text = restoredString }

                val stage2Moves = savedInstanceState.getString("Stage2Moves")
                stage2Moves?.let { restoredString: String -> mo2Classic.text = restoredString }

                val visibility1 = savedInstanceState.getInt("Stage2MovesVisibility")
                mo2Classic.visibility = visibility1

                if (visibility1 != View.VISIBLE)
                {
                    ViewExtensions.setInvisible(it.stage2MovesLayout)
                    ViewExtensions.setInvisible(time3Classic, minKClassic2)
                    ViewExtensions.setVisible(it.stage2TimeLayout)
                    ViewExtensions.setVisible(moKClassic2)
                }

                val stage2Time = savedInstanceState.getString("Stage2Time")
                stage2Time?.let { restoredString: String -> time2Classic.text = restoredString }

                val stage3Time = savedInstanceState.getString("Stage3Time")
                stage3Time?.let { restoredString: String -> time3Classic.text = restoredString }

                val stage1Description = savedInstanceState.getString("Stage1Description")
                stage1Description?.let { restoredString: String -> timeClassic3.text = restoredString }

                val stage2Description = savedInstanceState.getString("Stage2Description")
                stage2Description?.let { restoredString: String -> incrementFide2.text = restoredString }

                val classicAddIncrementIdRestored = savedInstanceState.getInt("FIDEIncrementRadioId")
                IncrementSelector.selectIncrement(moTimeWrapFide, classicAddIncrementIdRestored)
                ViewExtensions.restorePickerState(moViewWrapFide, savedInstanceState, "FIDE", true, classicAddIncrementIdRestored == 3)

                val fischerMovesFide = savedInstanceState.getString("fischerMovesFide")
                fischerMovesFide?.let { string2Int: String -> Utils.setFischerMoves(modesViewFide, string2Int.toInt()) }

                ViewExtensions.restorePickerState(moTImePicViewHourglass, savedInstanceState, "HOURGLASS", false, false)
                ViewExtensions.restorePickerState(moTImePicViewTPM, savedInstanceState, "TPM", false, false)

                val lastAddedTimer = savedInstanceState.getString("LastAddedName")
                lastAddedTimer?.let { restoredString: String -> lastAddedName = restoredString }

                // The name dialog is shown again if it was open before the state was saved,
                // together with the name typed so far.
                if (savedInstanceState.getBoolean("AddTimerHasBeenLaunched"))
                {
                    showNameDialog()
                }
            }

            // Labels and click listeners of the time pickers
            bindModeRows(true, moTImePicViewClassic, moTImePicViewTPM, moTImePicViewHourglass)
            bindModeRows(false, moTimePicViewFide, moViewWrapFide)

            // Without saved state, set the initial state of the increment pickers
            if (savedInstanceState == null)
            {
                moTimePicViewFide.rootView.jumpToState(R.id.end_of_incrementClassic)
                moViewWrapFide.rootView.jumpToState(R.id.end_of_incrementClassic)
            }

            IncrementSelector.bindIncrementRadios(moTimeWrapClassic, moTimePicViewFide, modesViewClassic, AddTimerCallback(this, 1))
            IncrementSelector.bindIncrementRadios(moTimeWrapFide, moViewWrapFide, modesViewFide, AddTimerCallback(this, 1))

            // Clicks on the stage icons
            incrementClassic.setOnClickListener(TimerLaunchClickListener(this, it, it, 1))
            coloon2.setOnClickListener(TimerLaunchClickListener(this, it, it, 2))
            minKClassic2.setOnClickListener(TimerLaunchClickListener(this, it, it, 3))
            moKClassic2.setOnClickListener(TimerLaunchClickListener(this, it, it, 0))

            // Click handlers on the stage labels
            uncheckRadios(mapOf(moamountClassic to timeClassic3, mo2Classic to incrementFide2), true)
            uncheckRadios(mapOf(timeClassic2 to null, time2Classic to null, time3Classic to null), false)

            ViewExtensions.setOnClick(it.backButton, AddTimerCallback(this, 2))
            ViewExtensions.setOnClick(it.addButton, AddTimerCallback(this, 0))

            // Stop the trace measuring the navigation time to this screen
            PerformanceTraces.addTimerNavigation?.stop()
            PerformanceTraces.addTimerNavigation = null
        }
    }

    // Animates the switch from the card of the current mode to the card of the clicked radio button
    fun modesAnimation(radioButton: RadioButton)
    {
        try
        {
            val tp3m = binding

            val mamounClassic = tp3m?.classicModeCard
            val ctimeClassic = tp3m?.fideModeCard
            val mamounFIDE = tp3m?.hourglassModeCard
            val _mamountHourglass = tp3m?.tpmModeCard

            val prevMode = currentModeRows()
            val cModeRows = rowsFor(radioButton)

            if (mamounClassic != null && _mamountHourglass != null && mamounFIDE != null && ctimeClassic != null &&
                prevMode != null && cModeRows != null
            )
            {
                val previousRadio = prevMode.first
                val previousCard = prevMode.second
                val previousLabel = prevMode.third
                val checkedCard = cModeRows.first
                val checkedLabel = cModeRows.second
                val siblings = cModeRows.third

                ModeSelector.setupCards(mamounClassic, mamounFIDE, ctimeClassic, _mamountHourglass)

                TimerMode.selectedMode = TimerMode.valueOf(radioButton.tag.toString())

                val appResources = AppContext.resources
                val fadeDuration = appResources.getInteger(2131361794).toLong()
                val margin = appResources.getDimension(2131100503)

                // Position of the previous radio
                val previousRadioLoc = IntArray(2)
                previousRadio.getLocationOnScreen(previousRadioLoc)

                // On phones the half height of the radio is added to x, on tablets to y, so the
                // target point sits at the radio's centre along the axis that differs between the
                // two layouts.
                previousRadioLoc[0] = (previousRadioLoc[0] + margin + (if (!BaseFragment.isTablet()) previousRadio.height / 2 else 0)).toInt()
                previousRadioLoc[1] = (previousRadioLoc[1] + margin + (if (BaseFragment.isTablet()) previousRadio.height / 2 else 0)).toInt()

                // Position of the checked radio
                val checkedRadioLoc = IntArray(2)
                radioButton.getLocationOnScreen(checkedRadioLoc)

                checkedRadioLoc[0] = (checkedRadioLoc[0] + margin + (if (!BaseFragment.isTablet()) radioButton.height / 2 else 0)).toInt()
                checkedRadioLoc[1] = (checkedRadioLoc[1] + margin + (if (BaseFragment.isTablet()) radioButton.height / 2 else 0)).toInt()

                val prevCardLoc = IntArray(2)
                previousCard.getLocationOnScreen(prevCardLoc)

                checkedCard.getLocationOnScreen(IntArray(2))

                val mainCardWidth = previousCard.width.toFloat()
                val currentCardHeight = previousCard.height.toFloat()
                // This is the height of one text line of the radio, which is the size the card
                // collapses to.
                val previousRadioLines = previousRadio.height.toFloat() / previousRadio.lineCount
                val checkedRadioLines = radioButton.height.toFloat() / radioButton.lineCount

                // Scale of a card reduced to a single line of its radio
                val previousScale = previousRadioLines / currentCardHeight
                val checkedScale = checkedRadioLines / currentCardHeight

                // Label moving
                val goneAlphaAnimation = ObjectAnimator.ofFloat(previousLabel, View.ALPHA, 0f)
                        .apply { duration = fadeDuration / 2 }
                val visibleAlphaAnimation = ObjectAnimator.ofFloat(checkedLabel, View.ALPHA, 1f)
                        .apply { duration = fadeDuration / 2 }

                val targetCardHeight = if (radioButton.tag != "CLASSIC")
                {
                    (checkedLabel.height - (binding?.classicLabel?.height ?: 0)).toFloat()
                }
                else 0f

                val scaleXAnimation = ObjectAnimator.ofFloat(previousCard, View.SCALE_X, previousScale)
                val scaleYAnimation = ObjectAnimator.ofFloat(previousCard, View.SCALE_Y, previousScale)
                val scaleInXAnimation = ObjectAnimator.ofFloat(checkedCard, View.SCALE_X, 1f)
                val scaleInYAnimation = ObjectAnimator.ofFloat(checkedCard, View.SCALE_Y, 1f)

                val oldTimerAlphaAnimation = ObjectAnimator.ofFloat(previousCard, View.ALPHA, 0.2f)
                val newTimerAlphaAnimation = ObjectAnimator.ofFloat(checkedCard, View.ALPHA, 1f)

                // Movement of the previous card towards its radio
                val oldCardTranslationXDPMovement = (previousRadioLoc[0] - prevCardLoc[0]).toFloat()
                // Scaling happens around the card's centre, so the left edge shifts in by width *
                // (1 - scale) / 2. For example, a width of 400 and a scale of 0.1 give 400 * 0.9 /
                // 2 = 180, which is subtracted so the shrunk card lands on the radio.
                val oldCardTranslationXDPMovementResize = 1 - previousScale
                val newTimerTranslationXAnimation = ObjectAnimator.ofFloat(previousCard, View.TRANSLATION_X,
                    oldCardTranslationXDPMovement - mainCardWidth * oldCardTranslationXDPMovementResize / 2)

                // This is the same centre correction on the vertical axis, using the card height.
                val timerTranslationYScaleMovement = (previousRadioLoc[1] - prevCardLoc[1]) -
                        oldCardTranslationXDPMovementResize * currentCardHeight / 2
                val newTimerTranslationYAnimation = ObjectAnimator.ofFloat(previousCard, View.TRANSLATION_Y, timerTranslationYScaleMovement)

                // Starting position of the checked card, over its radio
                val oldCardTranslationXCollapsed = (checkedRadioLoc[0] - prevCardLoc[0]).toFloat()
                val oldCardAmountTranslationResize = 1 - checkedScale
                val oldProgressLabelEndXDestination = oldCardTranslationXCollapsed - mainCardWidth * oldCardAmountTranslationResize / 2
                val newProgressLabelEndXAnimation = ObjectAnimator.ofFloat(checkedCard, View.TRANSLATION_X, 0f)
                val oldProgressLabelEndYDestination = (checkedRadioLoc[1] - prevCardLoc[1]) -
                        currentCardHeight * oldCardAmountTranslationResize / 2
                // Non-classic cards end up shifted down by the extra label height compared with
                // the classic label, and the classic card ends at 0.
                val newProgressLabelEndYAnimation = ObjectAnimator.ofFloat(checkedCard, View.TRANSLATION_Y, targetCardHeight)

                // Play fade in / fade out animations of labels
                val mainLabelAnimation = AnimatorSet()
                mainLabelAnimation.playSequentially(goneAlphaAnimation, visibleAlphaAnimation)

                binding?.let { m01 ->
                    val secondLabelAnimation = ObjectAnimator.ofFloat(m01.modeImage, View.TRANSLATION_Y, targetCardHeight)
                    secondLabelAnimation.duration = fadeDuration

                    val allAnimationSet = AnimatorSet()
                    allAnimationSet.playTogether(mainLabelAnimation, secondLabelAnimation)

                    // Add all animations
                    val checkedPartAnimation = AnimatorSet()
                    checkedPartAnimation.playTogether(newTimerTranslationXAnimation, newTimerTranslationYAnimation, scaleXAnimation,
                        scaleYAnimation, oldTimerAlphaAnimation)

                    val previousPartAnimation = AnimatorSet()
                    previousPartAnimation.playTogether(newProgressLabelEndXAnimation, newProgressLabelEndYAnimation, scaleInXAnimation,
                        scaleInYAnimation, newTimerAlphaAnimation)

                    val allViewSet = AnimatorSet()
                    allViewSet.playTogether(checkedPartAnimation, previousPartAnimation)
                    allViewSet.duration = fadeDuration

                    // These starting values must be set before start(), because the animators only
                    // define end values and read the current ones as their start.
                    checkedCard.alpha = 0.2f
                    checkedCard.translationX = oldProgressLabelEndXDestination
                    checkedCard.translationY = oldProgressLabelEndYDestination
                    checkedCard.scaleX = previousScale
                    checkedCard.scaleY = previousScale

                    allViewSet.addListener(RadioAnimationListener(checkedCard, siblings, radioButton, previousRadio, previousCard))

                    // The previous radio is unchecked only after the animation has had
                    // fadeDuration to run, so the listener and the radio state do not clash
                    // mid-animation.
                    lifecycleScope.launch(Dispatchers.Main) {
                        uncheckAfterAnimation(previousRadio, fadeDuration)
                    }

                    allViewSet.start()
                    allAnimationSet.start()
                }
            }
        }
        catch (e: Exception)
        {
            // On any animation failure the screen is left and the error is logged, rather than
            // leaving the cards half moved.
            activity?.onBackPressedDispatcher?.onBackPressed()
            Logger.warning(this, "Error during animation in AddChessTimer", e, 0)
            Analytics.logEvent(AppContext.getString(2131951671), mapOf("Exception" to e.toString()))
        }
    }

    // Card, label and other mode cards for the mode of the given radio button
    fun rowsFor(tpRadio: RadioButton): Triple<ConstraintLayout, AppCompatTextView, Array<ModeCardBinding>>?
    {
        val views = binding ?: return null
        val classicCard = views.classicModeCard
        val tpmCard = views.tpmModeCard
        val hourglassCard = views.hourglassModeCard
        val fideCard = views.fideModeCard
        return when (tpRadio)
        {
            classicCard.modeRadio -> Triple(views.classicLayout, views.classicLabel, arrayOf(fideCard, tpmCard, hourglassCard))

            fideCard.modeRadio -> Triple(views.fideLayout, views.fideLabel, arrayOf(classicCard, tpmCard, hourglassCard))

            hourglassCard.modeRadio -> Triple(views.hourglassLayout, views.hourglassLabel, arrayOf(classicCard, tpmCard, fideCard))

            else -> Triple(views.tpmLayout, views.tpmLabel, arrayOf(classicCard, fideCard, hourglassCard))
        }
    }

    // Radio, card and label of the currently selected mode
    fun currentModeRows(): Triple<RadioButton, ConstraintLayout, AppCompatTextView>?
    {
        val views = binding ?: return null
        return when (TimerMode.selectedMode)
        {
            TimerMode.CLASSIC -> Triple(views.classicModeCard.modeRadio, views.classicLayout, views.classicLabel)
            TimerMode.FIDE -> Triple(views.fideModeCard.modeRadio, views.fideLayout, views.fideLabel)
            TimerMode.HOURGLASS -> Triple(views.hourglassModeCard.modeRadio, views.hourglassLayout, views.hourglassLabel)
            TimerMode.TPM -> Triple(views.tpmModeCard.modeRadio, views.tpmLayout, views.tpmLabel)
        }
    }

    // Shows the dialog used to enter the name of the timer
    fun showNameDialog()
    {
        // This flag is saved in B so that the dialog is reopened after rotation.
        addTimerHasBeenLaunched = true

        // Disable the add button while the dialog is open
        binding?.let { ViewExtensions.disable(it.addButton) }

        val input = Dialog(requireActivity())

        input.setContentView(2131492920)

        input.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        input.setCanceledOnTouchOutside(false)

        val textInput = input.findViewById<AppCompatEditText>(R.id.text_input_timer_name)
        val b = input.findViewById<AppCompatButton>(R.id.text_input_ok_button)

        // Prefill the input with the name of the timer being edited,
        // else with the name previously typed, in case it has been rotated
        if (viewModel.editingTimerName != "")
        {
            textInput.setText(viewModel.editingTimerName, TextView.BufferType.EDITABLE)
            b.text = AppContext.getString(2131951728)
        }
        else
        {
            textInput.setText(lastAddedName, TextView.BufferType.EDITABLE)
        }

        // Auto-focus on text input
        textInput.requestFocus()
        input.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // This is a mutable holder shared with the watcher, which updates the pattern as the text
        // changes.
        val filterPattern = Ref.ObjectRef<String>()
        filterPattern.element = ""
        // This is handed to the watcher together with the OK button, which the watcher controls
        // while the text changes.
        val forbiddenSymbols = Ref.LongRef()

        textInput.addTextChangedListener(TimerInputWatcher(filterPattern, this, forbiddenSymbols, b, textInput))

        val nameMoves = ArrayList<String>()
        // An empty list is passed to the confirm action, which fills in the missing fields.
        ViewExtensions.setOnClick(b!!, AddTimerConfirmLambda(textInput, this, input, nameMoves))

        val cancel: View = input.findViewById(R.id.text_input_cancel_button)

        // On cancel button click, close the input
        ViewExtensions.setOnClick(cancel, ChessTimerBindLambda(this, textInput, input, 0))

        // Dismissing the dialog runs this listener, whichever button closed it.
        input.setOnDismissListener(TimerLaunchClickListener2(1, this))

        input.show()

        // Enable again the add button
        binding?.let {
            val addButton = it.addButton
            if (!addButton.isEnabled) ViewExtensions.enable(addButton)
        }
    }

    /*
     * Show and populate the alert pop-up
     */
    fun showAlertDialog(proceed: Boolean, movesNameLeftArr: ArrayList<String>?, edit: ChessTimer?, oldName: String?)
    {
        val alertActivity = activity as Activity
        val dialog = Dialog(alertActivity)

        var actionRes: String = AppContext.getString(2131951670)
        val message: String
        val messageColor: Int?
        var messageText: String
        val secondColor: Int?
        val filGlyphId: Int
        val extraMessage: String?
        val lambda: AddTimerConfirmLambda?

        // A timer with the same name already exists
        if (proceed)
        {
            message = AppContext.getString(2131951949)
            messageColor = AppContext.getColor(2131034905)
            messageText = AppContext.getFormattedString(2131951951, oldName!!)
            secondColor = AppContext.getColor(2131034905)
            filGlyphId = 2131165364
            extraMessage = AppContext.getString(2131951899)
            lambda = AddTimerConfirmLambda(dialog, this, edit, oldName, 0)
        }
        else
        {
            message = AppContext.getString(2131951729)
            messageColor = ResourceIds.settingsActionBarColor
            filGlyphId = 2131165359

            // List the invalid fields
            if (movesNameLeftArr != null)
            {
                // Each missing field adds one line, and unknown field keys add nothing.
                messageText = AppContext.getString(2131951744) + "\n"

                for (field in movesNameLeftArr)
                {
                    messageText += when (field)
                    {
                        "TIME1" -> "\n" + TextUtils2.firstPlayerName() + " : " + AppContext.getString(2131951938) + "\n"
                        "TIME2" -> "\n" + TextUtils2.secondPlayerName() + " : " + AppContext.getString(2131951938) + "\n"
                        "TIME3" -> "\n" + AppContext.getString(2131951911) + "\n"

                        "STAGE1MOVE" -> "\n" + AppContext.getString(2131951921) + " : " + AppContext.getString(2131951811) + "\n"
                        "STAGE1TIME" -> "\n" + AppContext.getString(2131951921) + " : " + AppContext.getString(2131951938) + "\n"

                        "STAGE2MOVE" -> "\n" + AppContext.getString(2131951922) + " : " + AppContext.getString(2131951811) + "\n"
                        "STAGE2TIME" -> "\n" + AppContext.getString(2131951922) + " : " + AppContext.getString(2131951938) + "\n"

                        "STAGE3TIME" -> "\n" + AppContext.getString(2131951923) + " : " + AppContext.getString(2131951938) + "\n"

                        else -> ""
                    }
                }
                // With a list of fields, the action label becomes OK instead of the default.
                actionRes = AppContext.getString(android.R.string.ok)
            }
            // Missing name
            else
            {
                messageText = AppContext.getString(2131951880)
            }
            secondColor = null
            extraMessage = null
            lambda = null
        }

        // The glyph is hidden only for the missing-name case, where proceed is false and there is
        // no list.
        val hasGlyph = if (movesNameLeftArr == null && !proceed) false else true

        val builder = CustomAlertDialog(message, messageColor, messageText, null, null, secondColor, hasGlyph, filGlyphId,
            extraMessage, null, if (lambda != null) DialogAction(0, lambda) else null, actionRes, null, null, null, dialog)

        builder.show()
    }

    /*
     * Saves a new timer or an edited one, replacing the timers with the same name
     */
    fun saveTimer(classicAddTimerArray: ChessTimer, nameToSave: String)
    {
        // If the timer being edited has been renamed, the old one is removed
        if (viewModel.editingTimerName != "" && viewModel.editingTimerName != nameToSave)
        {
            val oldName = viewModel.editingTimerName
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                loadTimers(this@AddChessTimerFragment, oldName)
            }
        }

        classicAddTimerArray.name = nameToSave

        // List of timers
        val listOfTimers = viewModel.timers

        // Timers with the same name, or the timer being edited
        val filterList = ArrayList<ChessTimer>()

        for (nextSequenceTimer in listOfTimers)
        {
            // && binds tighter than ||, so a timer matches by the new name, or by the old name
            // only while editing.
            if (nextSequenceTimer.name == nameToSave ||
                viewModel.editingTimerName != "" && nextSequenceTimer.name == viewModel.editingTimerName)
                filterList.add(nextSequenceTimer)
        }

        // Duplicates and the edited original are removed, so at most one timer with this name
        // remains, and it is placed first.
        if (filterList.isNotEmpty()) viewModel.timers.removeAll(filterList)
        viewModel.timers.add(0, classicAddTimerArray)

        // Saving runs on IO after the in-memory list has already changed.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            saveTimers(this@AddChessTimerFragment, classicAddTimerArray)
        }

        // The selection is made by name, which is unique after the removal above.
        viewModel.setSelectedTimer(classicAddTimerArray.name)

        // Edit/Creation process ended
        viewModel.editingTimerName = ""

        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    /*
     * Checks the typed name and the missing fields, showing the proper alert.
     * Returns true when the timer can be saved.
     */
    fun validateTimer(dialog: Dialog, timer: ChessTimer, name: String, missingFields: ArrayList<String>): Boolean
    {
        // The name dialog is always closed, even when an alert follows.
        dialog.dismiss()
        // Only an exactly empty name counts as missing here, while the duplicate check below
        // compares the trimmed name.
        if (name == "")
        {
            showAlertDialog(false, null, null, null)
        }
        else
        {
            // Duplicates are checked only when no field is missing, so at most one alert is shown.
            if (missingFields.size <= 0)
            {
                // Returning false here leaves the save to the replace action of the alert.
                // The timer being edited does not count, so keeping its name saves over it.
                if (viewModel.timers.any { it.name == name.trim() && it.name != viewModel.editingTimerName })
                {
                    showAlertDialog(true, null, timer, name)
                    return false
                }
                return true
            }
            showAlertDialog(false, missingFields, null, null)
        }
        return false
    }

    override fun onCreate(bundle: Bundle?)
    {
        super.onCreate(bundle)

        // The mode is restored here so that A shows the right card.
        bundle?.let { editAnimationAlreadyDone = bundle.getBoolean("editAnimationAlreadyDone") }
        bundle?.getString("lastSelectedMode")?.let { timerType -> TimerMode.selectedMode = TimerMode.valueOf(timerType) }
    }

    /*
     * Save instance state before fragment disposal
     */
    override fun onSaveInstanceState(outState: Bundle)
    {
        binding?.let {
            outState.putString("lastSelectedMode", TimerMode.selectedMode.name)
            outState.putBoolean("editAnimationAlreadyDone", editAnimationAlreadyDone)

            ViewExtensions.savePickerState(it.classicTimePicker, outState, "CLASSIC", false, false)
            // Increment id 3 tells the picker restore to use its special state, matching the check
            // made on restore in E.
            val intIdClassic: Int = IncrementSelector.selectedIncrement(it.classicIncrementRadios).id
            outState.putInt("CLASSICIncrementRadioId", intIdClassic)

            ViewExtensions.savePickerState(it.classicIncrementPicker, outState, "CLASSIC", true, intIdClassic == 3)

            outState.putString("fischerMovesClassic", it.classicFischerMoves.movesText.text.toString())
            val mamountOfMoves1 = it.stage1Moves
            outState.putString("Stage1Moves", mamountOfMoves1.text.toString())
            val classicMovesRemoverButton = mamountOfMoves1.visibility
            outState.putInt("Stage1MovesVisibility", classicMovesRemoverButton)
            outState.putString("Stage1Time", it.stage1Time.text.toString())
            val mamountOfMoves2 = it.stage2Moves
            outState.putString("Stage2Moves", mamountOfMoves2.text.toString())
            outState.putInt("Stage2MovesVisibility", mamountOfMoves2.visibility)
            outState.putString("Stage2Time", it.stage2Time.text.toString())
            outState.putString("Stage3Time", it.stage3Time.text.toString())
            outState.putString("Stage1Description", it.stage1Description.text.toString())
            outState.putString("Stage2Description", it.stage2Description.text.toString())

            val classicAddIncrementId = IncrementSelector.selectedIncrement(it.fideIncrementRadios).id
            outState.putInt("FIDEIncrementRadioId", classicAddIncrementId)
            ViewExtensions.savePickerState(it.fideIncrementPicker, outState, "FIDE", true, classicAddIncrementId == 3)
            outState.putString("fischerMovesFide", it.fideFischerMoves.movesText.text.toString())

            ViewExtensions.savePickerState(it.hourglassTimePicker, outState, "HOURGLASS", false, false)
            ViewExtensions.savePickerState(it.tpmTimePicker, outState, "TPM", false, false)

            outState.putString("LastAddedName", lastAddedName)

            outState.putBoolean("AddTimerHasBeenLaunched", addTimerHasBeenLaunched)
        }
    }

    override fun onResume()
    {
        super.onResume()

        binding?.let {

            // The system bars and insets are changed only when EdgeToEdge.enabled is true.
            val disableEdgeToEdge = EdgeToEdge.isEnabled

            val layoutRemainingTimers = it.tpmLayout
            val layoutGameTimer = it.hourglassLayout
            val layoutBasicTimer = it.fideLayout

            if (disableEdgeToEdge)
            {
                val currentActivity: Activity? = activity
                if (currentActivity != null)
                {
                    val w = currentActivity.window
                    val decorView = currentActivity.window.decorView

                    // Light appearance of the system bars
                    WindowCompat.getInsetsController(w, decorView)?.isAppearanceLightStatusBars = true

                    currentActivity.window.decorView.setBackgroundColor(ResourceIds.backgroundColor)
                }

                ViewExtensions.applyInsetsListener(it.addButton, 1.0, 1.0, 1.0, false, true, false, false, 2)

                if (BaseFragment.isTablet())
                {
                    activity?.window?.decorView?.let { decor -> ViewExtensions.applyInsetsListener(decor, 0.0, 0.0, 0.0, false, false, false, false, 0) }

                    ViewExtensions.applyInsetsListener(it.classicLayout, 0.0, 0.0, 1.0, false, false, false, false, 0)

                    ViewExtensions.applyInsetsListener(layoutBasicTimer, 0.0, 0.0, 1.0, false, false, false, false, 0)
                    ViewExtensions.applyInsetsListener(layoutGameTimer, 0.0, 0.0, 1.0, false, false, false, false, 0)
                    ViewExtensions.applyInsetsListener(layoutRemainingTimers, 0.0, 0.0, 1.0, false, false, false, false, 0)
                }
                else
                {
                    val mamountPicker = it.root

                    // On phones the insets are applied to the root, and on tablets to each mode
                    // layout and to the decor view.
                    ViewExtensions.applyInsetsListener(mamountPicker, 0.0, 0.75, 0.75, false, false, false, false, 0)
                }
            }

            // Each radio carries its mode name as its tag, which modesAnimation reads back through
            // TimerMode.valueOf.
            ModeSelector.setupRadio(it.classicModeCard, AppContext.getString(2131951698), "CLASSIC", this::modesAnimation)
            ModeSelector.setupRadio(it.fideModeCard, AppContext.getString(2131951739), "FIDE", this::modesAnimation)
            ModeSelector.setupRadio(it.hourglassModeCard, AppContext.getString(2131951756), "HOURGLASS", this::modesAnimation)
            ModeSelector.setupRadio(it.tpmModeCard, AppContext.getString(2131951946), "TPM", this::modesAnimation)

            // Show the card of the selected mode
            when (TimerMode.selectedMode)
            {
                TimerMode.CLASSIC ->
                {
                    it.classicModeCard.modeRadio.isChecked = true

                    // Hide the other cards
                    ModeSelector.hideCards(it.fideModeCard, it.hourglassModeCard, it.tpmModeCard)

                    ModeSelector.setupCards(it.classicModeCard)
                    ModeSelector.resetCards(it.fideModeCard, it.tpmModeCard, it.hourglassModeCard)

                    // On increment select, disable it if already on
                    val incrementPackage1 = it.classicIncrementRadios
                    val incrementRadio1 = incrementPackage1.noIncrementRadio
                    // An already checked no-increment radio is made unclickable so that selecting
                    // it again does nothing.
                    if (incrementRadio1.isChecked) incrementRadio1.isClickable = false

                    val incrementRadio2 = incrementPackage1.fischerRadio
                    // This runs once before the first draw, when the radio has its size.
                    OneShotPreDrawListener.add(incrementRadio2, StageOptionRunnable(incrementRadio2, it, 0))
                }

                TimerMode.FIDE ->
                {
                    it.fideModeCard.modeRadio.isChecked = true

                    // Hide the other cards
                    ModeSelector.hideCards(it.classicModeCard, it.hourglassModeCard, it.tpmModeCard)
                    // Non-classic modes swap in their own layout in place of the classic one,
                    // which the layout shows by default.
                    flashView(it, it.fideLabel, layoutBasicTimer)

                    ModeSelector.setupCards(it.fideModeCard)
                    ModeSelector.resetCards(it.classicModeCard, it.tpmModeCard, it.hourglassModeCard)

                    // On increment select, disable it if already on
                    val incrementPackage1 = it.fideIncrementRadios
                    val incrementRadio1 = incrementPackage1.noIncrementRadio
                    if (incrementRadio1.isChecked) incrementRadio1.isClickable = false

                    val incrementRadio2 = incrementPackage1.fischerRadio
                    OneShotPreDrawListener.add(incrementRadio2, StageOptionRunnable(incrementRadio2, it, 1))
                }

                TimerMode.HOURGLASS ->
                {
                    it.hourglassModeCard.modeRadio.isChecked = true

                    // Hide the other cards
                    ModeSelector.hideCards(it.classicModeCard, it.fideModeCard, it.tpmModeCard)
                    flashView(it, it.hourglassLabel, layoutGameTimer)

                    ModeSelector.setupCards(it.hourglassModeCard)
                    ModeSelector.resetCards(it.classicModeCard, it.tpmModeCard, it.fideModeCard)
                }

                TimerMode.TPM ->
                {
                    it.tpmModeCard.modeRadio.isChecked = true

                    // Hide the other cards
                    ModeSelector.hideCards(it.classicModeCard, it.fideModeCard, it.hourglassModeCard)
                    flashView(it, it.tpmLabel, layoutRemainingTimers)

                    ModeSelector.setupCards(it.tpmModeCard)
                    ModeSelector.resetCards(it.classicModeCard, it.hourglassModeCard, it.fideModeCard)
                }
            }

            // Play the edit animation only once
            if (viewModel.editingTimerName != "" && !editAnimationAlreadyDone)
            {
                editAnimationAlreadyDone = true
                lifecycleScope.launch(Dispatchers.Main) {
                    LoadTimerPresets()(this@AddChessTimerFragment)
                }
            }
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // The binding is dropped when the view is destroyed, and every use above checks it for
        // null.
        binding = null
    }

    companion object
    {
        // Binds click handlers on the stage labels, each one toggling its pair
        @JvmStatic
        fun uncheckRadios(radio: Map<AppCompatTextView, AppCompatTextView?>, secondsIncrementSelected: Boolean) =
            radio.forEach { (key, value) ->
                val removeSecondLast = LabelToggle(key, 0, value)
                // Labels that are visible at bind time start in the toggled state.
                if (secondsIncrementSelected && key.visibility == View.VISIBLE)
                {
                    removeSecondLast.invoke()
                }

                ViewExtensions.setOnClick(key, ModeRowClickHandler(key, secondsIncrementSelected, removeSecondLast))
            }

        // Reads the increments of the two players from the increment radios and the time picker
        @JvmStatic
        fun readIncrements(
            radios: IncrementRadiosBinding,
            picker: ModeRowBinding,
            fischerMoves: FischerMovesBinding
        ): Pair<Increment, Increment>
        {
            // Delay is checked before Bronstein and Bronstein before Fischer, so the first checked
            // radio wins.
            val checked = radios.delayRadio.isChecked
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
                    // With no increment radio checked, both players get a default Increment.
                    return Pair(Increment(), Increment())
                }
                // The number of moves is read only for Fischer, and toInt throws on text that is
                // not a number.
                moves = fischerMoves.movesText.text.toString().toInt()
                type = IncrementType.Fischer
            }

            val firstTime: Long
            val secondTime: Long
            // With the same-time box checked, both players get the time of one field.
            if (picker.sameTimeCheckBox.isChecked)
            {
                firstTime = ViewExtensions.parseTimeToMillis(picker.sameTime.text.toString())
                secondTime = firstTime
            }
            else
            {
                firstTime = ViewExtensions.parseTimeToMillis(picker.firstTime.text.toString())
                secondTime = ViewExtensions.parseTimeToMillis(picker.secondTime.text.toString())
            }
            // Both players share the type and moves and differ only in time; for example Fischer
            // with 1 move and equal times gives two equal increments.
            return Pair(Increment(type.id, moves, firstTime), Increment(type.id, moves, secondTime))
        }

        // Shows the card layout of the selected mode in place of the classic one
        @JvmStatic
        fun flashView(layout: FragmentAddChessTimerBinding,
                      amountViews: AppCompatTextView,
                      basicLayout: ConstraintLayout
        )
        {
            OneShotPreDrawListener.add(amountViews, ModeLayoutPreDraw(amountViews, amountViews, layout, basicLayout))

            // The selected layout is shown, the classic one is hidden, and the label alphas are
            // set to match.
            basicLayout.visibility = View.VISIBLE
            layout.classicLayout.visibility = View.GONE

            amountViews.alpha = 1f
            layout.classicLabel.alpha = 0f
        }

        // Sets the labels of the time pickers and binds their click listeners
        @JvmStatic
        fun bindModeRows(
            secondsIncrementSelected: Boolean,
            vararg preferenceButtons: ModeRowBinding
        )
        {
            preferenceButtons.forEach { increase ->
                if (secondsIncrementSelected)
                {
                    // For the seconds pickers the title and the default description are set before
                    // the description is chosen below.
                    increase.titleLabel.text = AppContext.getString(2131951911)

                    val movesPerTimerLabelTitle: String = AppContext.getString(2131951942)

                    increase.descriptionLabel.text = movesPerTimerLabelTitle
                }

                increase.firstPlayerLabel.text = TextUtils2.firstPlayerName()
                increase.secondPlayerLabel.text = TextUtils2.secondPlayerName()

                val moviesLabelTitle: String = if (Utils.showPlayerNames())
                {
                    TextUtils2.firstPlayerName() + " " +
                            AppContext.getString(2131951665) + " " + TextUtils2.secondPlayerName()
                }
                else
                {
                    // Without player names, a description already set to this string is kept, and
                    // anything else falls back to the other string.
                    if (AppContext.getString(2131951765) == increase.descriptionLabel.text)
                        AppContext.getString(2131951765)
                    else
                        AppContext.getString(2131951942)
                }

                increase.descriptionLabel.text = moviesLabelTitle

                increase.titleLabel.setOnClickListener(ModeClickListener(increase, 0))
                increase.sameTimeCheckBox.setOnClickListener(ModeClickListener(increase, 1))

                // Every time field gets the same kind of handler, bound to its row.
                arrayOf(increase.firstTime, increase.secondTime, increase.sameTime).forEach { mo ->
                    ViewExtensions.setOnClick(mo, ModeRowClickHandler(increase, mo, secondsIncrementSelected))
                }
            }
        }
    }

}

// The add screen's names for the views of the bindings it shares with other screens
private val ModeCardBinding.modeRadio get() = radioButton
private val IncrementType.id get() = ordinal
