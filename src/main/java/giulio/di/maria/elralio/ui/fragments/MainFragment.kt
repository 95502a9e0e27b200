/*
 * Runs a two-player chess clock screen: it binds two timer cards from one layout to the two
 * PlayerTimer objects held in an activity-scoped TimersViewModel, and it restyles them as turns
 * pass and when a game ends. A tap on a card ends in applyClockSelection, which plays a sound,
 * counts the opponent's move, asks the view model for stage increments, starts the pressed
 * player's countdown and records in currentStageIndex whose turn follows. setupTimers rewires the
 * LiveData observers each time a clock starts or the screen resumes, and it gives a card the
 * loser's look once that clock's time has run out. Pausing, the end-of-game dialog and showLoser
 * share two view model flags: isFirstStart set to true makes pauseGame do nothing, and a non-null
 * selectedIndex fixes which player counts as active and makes onResume show the result dialog
 * again.
 */
package giulio.di.maria.elralio.ui.fragments

import app.ui.DialogActionHandler
import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui2.ClickListener
import app.ui2.ScreenAwareFragment
import app.binding.CardLayoutBinding
import com.google.android.material.snackbar.Snackbar
import app.dialog.DialogHolder
import display.EdgeToEdge
import extensions.applyInsetsListener
import extensions.disableAll
import extensions.setClickListenerWithDelay
import giulio.di.maria.elralio.R
import cards.CardStyler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import layouts.MainBinding
import logging.Logger
import app.media.AppContext
import app.media.ResourceIds
import app.preferences.UserPreferences
import media.playSound
import app.ui.buttons.MultiArgFunction
import settings.Settings
import settings.ThemeColors
import app.elralio.tasks.AddTimerConfirmLambda
import app.elralio.tasks.CancellationHandler
import app.elralio.tasks.ChessTimerBindLambda
import app.elralio.tasks.CheckmateHandler
import app.elralio.tasks.ClockInputWatcher
import app.elralio.tasks.ClockSelectClickListener
import app.elralio.tasks.GameEndedReporter
import app.elralio.tasks.ToggleClickHandler
import app.elralio.tasks.floatingIconSpawner
import kotlinx.coroutines.CoroutineScope
import app.elralio.tasks.InsufficientMaterialState
import app.elralio.tasks.MainFragmentActionHandler
import app.elralio.tasks.MainFragmentClickListener
import app.elralio.tasks.MainFragmentDismissListener
import app.elralio.tasks.MixedActionRunnable
import tasks.MoveCountRenderer
import app.elralio.tasks.ObserverWrapper
import app.elralio.tasks.PlayPauseAction
import app.elralio.tasks.PlayerLabelClickListener
import app.timers.PlayerTimer
import utils.opaque
import utils.resolveColor
import app.timers.viewmodel.TimersViewModel
import java.util.Locale
import kotlin.jvm.internal.Ref

class MainFragment : ScreenAwareFragment() {

    /**
     * Assigned in onCreateView, so any method reading it before the view exists throws; the setter
     * is private so only inflation replaces it.
     */
    lateinit var binding: MainBinding
        private set
    /**
     * Holds the coroutine that spawns floating icons, so onResume can cancel the previous one
     * before starting another and never runs two at once.
     */
    private var animationJob: Job? = null
    /**
     * Guards applyDefaultLabel against opening a second rename dialog; nothing in this class sets
     * it back to false.
     */
    var nameDialogShown = false
    val viewModel by activityViewModels<TimersViewModel>()
    val spawnDelay = 200L
    val removeDelay = 60000L

    /**
     * Mirrors the last state passed to updatePlayPauseButton. It starts true, so the first call
     * from onViewCreated with false counts as a change and sets the play icon.
     */
    private var buttonsPlaying = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates against the container without attaching it, since the fragment manager adds the
        // returned root itself.
        binding = MainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner keeps the back callback active only while this
        // fragment is started and removes it when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, CancellationHandler(this, 1))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isPortrait()) {
            /** Card number two is the one on top.
             * It has to be rotated because is facing the opposite way */
            binding.timerTwo.cardOne.rotation = 180f
        }
        // Lets the user's rotation setting decide orientation here, which is why several methods
        // check isPortrait and screen height at run time.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        /** Starts the timers in paused state */
        updatePlayPauseButton(false,false) // Change it's icon
        // Card click listeners are bound once per view; the timers themselves are wired later in
        // onResume through setupTimers.
        setupTimerListeners()
        // The delayed click listener is used for the settings button so that a quick double tap
        // does not navigate twice.
        binding.buttons.leftButton.setClickListenerWithDelay{
            findNavController().navigate(R.id.action_MainFragment_to_SettingsFragment)
        }
        binding.buttons.rightButton.setOnClickListener(MainFragmentClickListener(this, 1))

        getPlayerTime(1)
        getPlayerTime(2)

        updateTurnIcons()
    }

    /**
     * Reapplies everything that settings or preferences can change while this fragment is away:
     * insets, visibility of actions, typeface, background animation, play/pause state and timer
     * observers.
     */
    override fun onResume() {
        super.onResume()

        /** Edge2Edge  */
        if (EdgeToEdge.isEnabled) {
            val hostActivity = activity
            if (hostActivity != null) {
                // The decor view gets the app background colour so the area behind system bars
                // matches the screen when drawing edge to edge.
                hostActivity.window.decorView.setBackgroundColor(ResourceIds.backgroundColor)

                // Setting light status bars to false makes the status bar icons light, for
                // contrast on the dark background set just before.
                WindowCompat.getInsetsController(hostActivity.window, hostActivity.window.decorView)?.let { controller ->
                    controller.isAppearanceLightStatusBars = false
                }

                val root = this.binding.root
                root.applyInsetsListener()
            }
        }

        Logger.verbose("On Resume", this)

        refreshTimers()

        /** Manages the layout on very small devices screens */
        val heightDp = getScreenHeightDp()
        // Below 320 dp of height there is no room for the menu buttons on both cards, so both are
        // hidden; nothing here shows them again on taller screens.
        if (heightDp < 320) {
            binding.timerOne.menuButton.visibility = View.GONE
            binding.timerTwo.menuButton.visibility = View.GONE
        }
        val buttonsVisibility = if (UserPreferences.isActionsShown()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.timerOne.actionOne.visibility = buttonsVisibility
        binding.timerOne.actionTwo.visibility = buttonsVisibility
        binding.timerTwo.actionOne.visibility = buttonsVisibility
        binding.timerTwo.actionTwo.visibility = buttonsVisibility

        // The custom-font preference also picks the icon set in updatePlayPauseButton and
        // showLoser and turns on the floating-icon animation below.
        val typeface = if (UserPreferences.isCustomFont()) {
            ResourcesCompat.getFont(AppContext.getBaseApplication(), R.font.red_rose)
        } else {
            Typeface.DEFAULT
        }
        binding.timerOne.titleThree.typeface = typeface
        binding.timerTwo.titleThree.typeface = typeface

        /** Clears the frame layout and restarts its animation */
        binding.frame.removeAllViews() // Remove Views
        // Without cancelling, each resume would add another spawner coroutine on top of the one
        // still running.
        animationJob?.cancel() // Cancel previous job
        if (UserPreferences.isCustomFont()) {
            binding.frame.visibility = View.VISIBLE // Make it visible
            binding.buttons.playPauseButton.setImageResource(R.drawable.ic_play) // Change Icon
            // lifecycleScope ties the spawner to the fragment, so it is cancelled when the
            // fragment is destroyed even if onResume never runs again.
            animationJob = lifecycleScope.launch {
                floatingIconSpawner(this, this@MainFragment)
            }
        }
        // Forced update: the line above may have just put the play icon, so the icon is set again
        // from the real running state of both timers.
        updatePlayPauseButton(
            viewModel.getPlayerOneTimer().runningState.value == true
                || viewModel.getPlayerTwoTimer().runningState.value == true, true
        )
        // Both timers are passed so each card gets fresh observers bound to the new view's
        // lifecycle owner.
        setupTimers(viewModel.getPlayerOneTimer(), viewModel.getPlayerTwoTimer())

        // selectedIndex survives in the activity-scoped view model across a rotation, so a result
        // dialog open before recreation is shown again here.
        if (viewModel.selectedIndex != null) {
            showResultDialog()
        }
    }

    override fun onPause() {
        super.onPause()
        val activity = activity
        // During a configuration change the game keeps running and selectedIndex is kept, which
        // lets onResume restore the result dialog afterwards.
        if ((activity == null || !activity.isChangingConfigurations)) {
            // Stop the game unless the activity is only being recreated
            pauseGame(false)
            // Clearing it stops onResume from reopening a result dialog after the user really left
            // the screen.
            viewModel.selectedIndex = null
        }
    }

    /**
     * currentStageIndex 1 marks card one as waiting and card two as active, 2 the reverse, and 0
     * hides both icons; any other value leaves the icons as they were.
     */
    private fun updateTurnIcons() {

        when (viewModel.currentStageIndex) {
            1 -> {
                binding.timerOne.iconOne.visibility = View.VISIBLE
                binding.timerOne.iconOne.setImageResource(R.drawable.ic_turn_waiting)
                binding.timerTwo.iconOne.visibility = View.VISIBLE
                binding.timerTwo.iconOne.setImageResource(R.drawable.ic_turn_active)
            }
            2 -> {
                binding.timerOne.iconOne.visibility = View.VISIBLE
                binding.timerOne.iconOne.setImageResource(R.drawable.ic_turn_active)
                binding.timerTwo.iconOne.visibility = View.VISIBLE
                binding.timerTwo.iconOne.setImageResource(R.drawable.ic_turn_waiting)
            }
            0 -> {
                binding.timerOne.iconOne.visibility = View.GONE
                binding.timerTwo.iconOne.visibility = View.GONE
            }
        }
    }

    /**
     * activeCount is the active player's moves plus one. Examples: 0 moves gives 1, so
     * IMPOSSIBLE_BOTH; 1 move against 1 for the other player gives 2 > 1, so IMPOSSIBLE_WHITE; 1
     * move against 2 gives FOOLS; 1 against 3, or any count above 2, gives POSSIBLE. The move
     * counts must be non-null or the call throws.
     */
    private fun getGameState(): InsufficientMaterialState {
        val (activeRender, waitingRender) = getTimerPair()
        val activeCount = activeRender.moveCount.value!!.plus(1)
        return when {
            activeCount < 2  -> if (activeCount < 2) InsufficientMaterialState.IMPOSSIBLE_BOTH else InsufficientMaterialState.IMPOSSIBLE_WHITE
            activeCount == 2 && activeCount > waitingRender.moveCount.value!! -> if (activeCount < 2) InsufficientMaterialState.IMPOSSIBLE_BOTH else InsufficientMaterialState.IMPOSSIBLE_WHITE
            activeCount == 2 && activeCount == waitingRender.moveCount.value!! -> InsufficientMaterialState.FOOLS
            else -> InsufficientMaterialState.POSSIBLE
        }
    }

    /**
     * The first element is the player treated as on turn. With selectedIndex set it wins (1 picks
     * player one, any other value player two); otherwise player one counts as active only while
     * its clock runs, so with neither clock running player two is active and player one is
     * waiting.
     */
    private fun getTimerPair(): Pair<PlayerTimer, PlayerTimer> {
        val activeRender = if (viewModel.selectedIndex != null) {
            when(viewModel.selectedIndex) {
                1 -> viewModel.getPlayerOneTimer()
                else -> viewModel.getPlayerTwoTimer()
            }
        } else {
            if (viewModel.getPlayerOneTimer().runningState.value == true) {
                viewModel.getPlayerOneTimer()
            } else {
                viewModel.getPlayerTwoTimer()
            }
        }
        val waitingRender = if (viewModel.selectedIndex != null) {
            when(viewModel.selectedIndex) {
                1 -> viewModel.getPlayerTwoTimer()
                else -> viewModel.getPlayerOneTimer()
            }
        } else {
            if (viewModel.getPlayerOneTimer().runningState.value == true) {
                viewModel.getPlayerTwoTimer()
            } else {
                viewModel.getPlayerOneTimer()
            }
        }
        return Pair(activeRender, waitingRender)
    }

    /**
     * Returns the time of the stage the player has just reached, or zero when no new stage starts.
     */
    fun getPlayerTime(playerNumber: Int): Long {
        // Only FIDE-style timers have stages; for all others the result is zero.
        if (viewModel.selectedTimer.isFide) {
            val vm = viewModel
            val timer: PlayerTimer = if (playerNumber == 1) {
                vm.getPlayerOneTimer()
            } else {
                vm.getPlayerTwoTimer()
            }
            // The third stage is checked first. With stage1 at 40 moves and stage2 at 20, a count
            // of exactly 60 returns stage3 itself, and a count of exactly 40 returns stage2.time;
            // any other count gives zero.
            if (viewModel.selectedTimer.stage3 != null) {
                // When stage3 or stage2 is set, stage1 is required and a null one throws here.
                val firstStage = viewModel.selectedTimer.stage1!!
                val secondStage = viewModel.selectedTimer.stage2!!
                val moves = firstStage.moves + secondStage.moves
                if (timer.moveCount.value!! == moves) {
                    return viewModel.selectedTimer.stage3!!
                }
            }
            if (viewModel.selectedTimer.stage2 != null) {
                val moveCount = timer.moveCount.value!!
                val firstStage = viewModel.selectedTimer.stage1!!
                if (moveCount == firstStage.moves) {
                    return viewModel.selectedTimer.stage2!!.time
                }
            }
        }
        return 0L
    }

    /**
     * timer is the player owning this card and peer is the opponent; both are handed to the card's
     * listeners so a tap can start one clock and refer to the other.
     */
    fun setupButtons(timer: PlayerTimer, peer: PlayerTimer, card: CardLayoutBinding) {
        card.menuButton.setClickListenerWithDelay(DialogActionHandler(this, 4, timer))

        // The whole card and the first action button share the same listener type and differ only
        // in the last argument, 0 or 1.
        card.cardTwo.setOnClickListener(
            ClockSelectClickListener(
                peer, this, timer, 0))
        card.actionOne.setOnClickListener(
            ClockSelectClickListener(
                peer, this, timer, 1))
        card.actionTwo.setOnClickListener(MainFragmentClickListener(this, 0))
    }

    /**
     * The click listener is replaced on every call so that the next tap acts on the new state;
     * only the icon is skipped when nothing changed and forceUpdate is false.
     */
    fun updatePlayPauseButton(buttonState: Boolean, forceUpdate: Boolean = false) {
        val previousState = buttonsPlaying
        val changed = buttonState != previousState || forceUpdate
        buttonsPlaying = buttonState
        val layout = binding.buttons.playPauseButton.also {
            it.setClickListenerWithDelay(PlayPauseAction(buttonState, this))
        }
        if (changed) {
            layout.setImageResource(
                if (buttonState) {
                    // The custom-font preference picks between two icon sets, for the pause icon
                    // here and the play icon below.
                    if (UserPreferences.isCustomFont()) R.drawable.ic_pause else R.drawable.sharp_pause_24
                } else {
                    if (UserPreferences.isCustomFont()) R.drawable.ic_play else R.drawable.baseline_play_arrow_24
                }
            )
        }
    }

    /**
     * Both cards get their player's name from Settings each time, so a rename shows at the next
     * refresh; the last argument tells the handler which card it belongs to.
     */
    fun updateLabels(active: Boolean) {
        binding.timerOne.let { cardBinding ->
            cardBinding.actionThree.let {
                it.text = Settings.playerOneName()
                // While active the name button opens this card's player's dialog; otherwise it taps
                // the card.
                it.setClickListenerWithDelay(ToggleClickHandler(active, this, cardBinding, 0))
            }
        }
        binding.timerTwo.let { cardBinding ->
            cardBinding.actionThree.let {
                it.text = Settings.playerTwoName()
                it.setClickListenerWithDelay(ToggleClickHandler(active, this, cardBinding, 1))
            }
        }
    }

    /**
     * isFirstStart works as a paused flag: when it is already true nothing happens, so repeated
     * calls, such as from showResultDialog after showLoser, play no sound and change nothing.
     */
    fun pauseGame(showSoundMessage : Boolean = false) {
        if (!viewModel.isFirstStart) {
            // With a message requested the sound follows the game state: error when checkmate is
            // impossible, the pieces sound otherwise. A plain pause plays time_s.
            val resId = if (showSoundMessage) {
                when (getGameState()) {
                    InsufficientMaterialState.IMPOSSIBLE_WHITE, InsufficientMaterialState.IMPOSSIBLE_BOTH -> R.raw.error
                    InsufficientMaterialState.FOOLS, InsufficientMaterialState.POSSIBLE -> R.raw.pieces
                }
            } else {
                R.raw.time_s
            }

            lifecycleScope.playSound(resId)
            viewModel.isFirstStart = true
            // The active stage index is read before incrementStages and written back as
            // currentStageIndex afterwards, so the turn icons and card styling still show whose
            // move it was.
            val activeIndex = viewModel.getActiveStageIndex()
            viewModel.incrementStages(
                false,
                true,
                0L,
                viewModel.getPlayerOneTimer(),
                viewModel.getPlayerTwoTimer()
            )
            viewModel.currentStageIndex = activeIndex
            // Redraws both cards, labels and turn icons from the state just stored, and resets the
            // play/pause button to play.
            refreshTimers()
        }
    }

    fun showMessage(message: String) {
        // lifecycleScope runs on the main thread, and the toast is only posted while the
        // fragment's lifecycle is not destroyed.
        lifecycleScope.launch {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    /** Reports the game's end (GameEndedReporter: the count of ended games and the analytics event). */
    fun announce(message: String) {
        // GameEndedReporter is run as the coroutine block of lifecycleScope, so it stops with the
        // fragment.
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch(block = GameEndedReporter(this, message, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Shows the end-of-game dialog for the player whose turn it is.
     * Without a running timer or a selected player only the error sound is played.
     */
    fun showResultDialog() {
        // With both clocks stopped and no player selected there is no player on turn to report, so
        // only the optional error sound plays.
        if (viewModel.getPlayerOneTimer().runningState.value != true
            && viewModel.getPlayerTwoTimer().runningState.value != true
            && viewModel.selectedIndex == null) {
            if (Settings.sharedPreferences.getBoolean("ERROR_SOUND", true)) {
                lifecycleScope.playSound(R.raw.error)
            }
            return
        }

        // The player on turn is treated as the loser; count is that player's moves plus one and
        // appears in the checkmate message.
        val (loserRender, winnerRender) = getTimerPair()
        val count = loserRender.moveCount.value!!+1

        // Update game state
        pauseGame(true)
        updatePlayPauseButton(false)
        // From here on getTimerPair and getGameState use this index, so the dialog content stays
        // tied to the same player even though both clocks are now stopped.
        viewModel.selectedIndex = loserRender.playerNumber
        // Prepare dialog content
        val playerName = if (loserRender.playerNumber == 1) Settings.playerOneName() else Settings.playerTwoName()
        val dialog = createResultDialog()

        val title = dialog.findViewById<AppCompatTextView>(R.id.result_dialog_title)
        val body = dialog.findViewById<AppCompatTextView>(R.id.result_dialog_body)
        val image = dialog.findViewById<AppCompatImageView>(R.id.counter_image_view)
        val undoButton = dialog.findViewById<AppCompatButton>(R.id.undo_button)
        val okButton = dialog.findViewById<AppCompatButton>(R.id.cancel_button)

        // With too few moves for a checkmate the dialog shows time over and hides the undo button;
        // FOOLS and POSSIBLE keep undo available.
        when (getGameState()) {
            InsufficientMaterialState.IMPOSSIBLE_WHITE, InsufficientMaterialState.IMPOSSIBLE_BOTH -> {
                title.text = AppContext.getString(R.string.time_over)
                image.setImageResource(R.drawable.sharp_timer_off_24)
                undoButton.visibility = View.GONE
                // getGameState is computed again here, from the same selectedIndex, to choose the
                // wording between both players and only the active one.
                body.text = AppContext.getString(if (getGameState() == InsufficientMaterialState.IMPOSSIBLE_BOTH) R.string.both_player_have_less_than_two_moves else R.string.the_active_player_cant_checkmate)
            }
            InsufficientMaterialState.FOOLS -> {
                image.setImageResource(R.drawable.sharp_healing_24)
                body.text = AppContext.getString(R.string.battle_of_kings)
            }
            InsufficientMaterialState.POSSIBLE -> {
                image.setImageResource(R.drawable.gameplay)
                body.text = AppContext.getFormattedString(R.string.checkmate_message, playerName, count)
            }
        }

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Touching outside does not close the dialog; it closes only through its buttons, which
        // passes through the dismiss listener.
        dialog.setCanceledOnTouchOutside(false)

        // In landscape below 500 dp of height the image is dropped so the text and buttons still
        // fit.
        if (!isPortrait() && getScreenHeightDp() < 500) image.visibility = View.GONE
        // The undo handler receives winner, loser, move count and the dialog so it can act on the
        // same pair shown here.
        undoButton.setClickListenerWithDelay(
            CheckmateHandler(winnerRender, this, loserRender, count, dialog)
        )

        okButton.setClickListenerWithDelay {
            dialog.dismiss()
        }

        // Handle dialog dismissal
        dialog.setOnDismissListener(MainFragmentDismissListener(this, 1))

        // The second player's dialog faces the opposite side in portrait mode
        if (loserRender.playerNumber == 2 && isPortrait()) {
            // In portrait player two's card is on top and faces the other way, so the dialog is
            // turned to read from that side.
            val layout = dialog.findViewById(R.id.result_constraint_layout) as ConstraintLayout
            layout.rotation = 180f
        }

        dialog.show()
    }

    /**
     * Creates a custom dialog for displaying the result.
     */
    private fun createResultDialog(): Dialog {
        // Uses the hosting activity as context; calling this while detached throws from
        // requireActivity.
        val dialog = Dialog(requireActivity())
        dialog.setContentView(R.layout.dialog_result)
        return dialog
    }

    /** Asks before resetting both clocks (the reset dialog). */
    fun refreshState() {
        Logger.verbose("reset Timer", this)
        // The cast throws if the fragment has no activity at that moment.
        val dialog = Dialog(activity as Activity)
        val message = AppContext.getString(R.string.action_reset_message)
        val resetText = AppContext.getString(R.string.action_reset)
        // This handler is the click action of the button labelled with the reset text; the cancel
        // text gets no listener here.
        val resetAction = MainFragmentActionHandler(this, 3)
        val cancelText = AppContext.getString(android.R.string.cancel)
        DialogHolder(
            null, null, message, true, null, null, null, null,
            resetText, null, ClickListener(0, resetAction), cancelText,
            null, null, null, dialog
        ).show()
    }

    /**
     * started is true while the view model's active stage index is zero; only then can a card be
     * styled as active or paused, and labels get the active handler.
     */
    fun refreshTimers() {
        updatePlayPauseButton(false)
        val index = viewModel.currentStageIndex
        val started: Boolean = viewModel.getActiveStageIndex() == 0
        // paused means no turn is stored yet, which with started true marks both cards paused at
        // once.
        val mustDisableButtons =
            index == 0 /* No player stage has been selected yet */
        val turnP1: Boolean = index == 1 /* Player one is waiting */
        val turnP2: Boolean = index == 2 /* Player two is waiting */
        with(binding) {
            CardStyler.updateTimer(
                timerOne,
                viewModel.getPlayerOneTimer(),
                viewModel.selectedTimer,
                active = started && turnP1,
                paused = started && mustDisableButtons,
                reset = false
            )
            CardStyler.updateTimer(
                timerTwo,
                viewModel.getPlayerTwoTimer(),
                viewModel.selectedTimer,
                active = started && turnP2,
                paused = started && mustDisableButtons,
                reset = false
            )
            updateLabels(started)
            updateTurnIcons()
        }
    }

    /**
     * Each card is wired with its own timer first and the opponent second, so listeners on card
     * two refer to player two's clock.
     */
    fun setupTimerListeners() {
        with(binding) {
            setupButtons(viewModel.getPlayerOneTimer(), viewModel.getPlayerTwoTimer(), timerOne)
            setupButtons(viewModel.getPlayerTwoTimer(), viewModel.getPlayerOneTimer(), timerTwo)
        }
    }

    /**
     * Called with both timers on resume and with only the started timer from applyClockSelection;
     * the lines below may run many times for the same timer.
     */
    fun setupTimers(vararg timers: PlayerTimer) {
        Logger.verbose("setupTimer", this)

        for (timer in timers) {
            val (first, second) = getTimerBindings(timer.playerNumber)
            // The time-up callback is replaced on each call, so only the most recent binding
            // reacts when the clock reaches zero.
            timer.countdown.onTimeUp = MixedActionRunnable(this, 2, timer)

            // Only timers with an increment show firstSlot and drive countdown through
            // incrementTimer.
            if (timer.increment.isDelay) {
                first.titleTwo.visibility = View.VISIBLE
                // In delay mode the increment timer is handed the main countdown, which
                // applyClockSelection then starts through incrementTimer.start instead of
                // countdown.start.
                timer.incrementTimer.countdown = timer.countdown
            }

            // The owner is looked up from the current view root; when none is found the observers
            // are left as they were.
            val lifecycleOwner = binding.root.findViewTreeLifecycleOwner()
            if (lifecycleOwner != null) {
                val vm = viewModel
                val bindings = Pair(first, second)
                // Each call runs again on resume and after every move: the owner's earlier
                // observers go first, so each LiveData keeps one.
                timer.countdown.remaining.removeObservers(lifecycleOwner)
                timer.runningState.removeObservers(lifecycleOwner)
                timer.moveCount.removeObservers(lifecycleOwner)
                timer.incrementTimer.timeLeft.removeObservers(lifecycleOwner)

                timer.countdown.remaining.observe(lifecycleOwner, ObserverWrapper(1,
                    MultiArgFunction(first, timer, lifecycleOwner, vm, second, 1)))

                timer.runningState.observe(lifecycleOwner, ObserverWrapper(1,
                    ChessTimerBindLambda(timer, vm, bindings, 1)))

                timer.moveCount.observe(lifecycleOwner, ObserverWrapper(1,
                    MoveCountRenderer(first, 5)))

                timer.incrementTimer.timeLeft.observe(lifecycleOwner, ObserverWrapper(1,
                    AddTimerConfirmLambda(first, timer, lifecycleOwner, vm, 3)))
            }
            // The loser look is restored when the remaining time is under twice tickMillis
            // or the timer is paused. With tickMillis the 10 ms tick, anything below 20 ms
            // counts. manualChange false keeps the checkmate sound silent.
            if (timer.countdown.remaining.value!! < timer.countdown.tickMillis * 2 || timer.finished) {
                showLoser(timer.playerNumber, false)
            }
        }
    }

    /**
     * Restyles both timer cards once the given player has lost.
     */
    fun showLoser(playerNumber: Int, manualChange: Boolean) {
        // Runs whenever a card reaches zero through setupTimers or a manual change; only the
        // manual path plays the checkmate sound.
        Logger.verbose("loserThemeChange", this)
        if (manualChange) {
            lifecycleScope.playSound(R.raw.checkmate)
        }
        // Setting isFirstStart marks the game as paused, so a later pauseGame call does nothing.
        viewModel.isFirstStart = true
        updatePlayPauseButton(false)
        // The first binding is the loser's own card and the second the opponent's, as
        // getTimerBindings returns them.
        val (loserRender, winnerRender) = getTimerBindings(playerNumber)
        val vm = viewModel
        val loser: PlayerTimer = when (playerNumber) {
            1 -> vm.getPlayerOneTimer()
            else -> vm.getPlayerTwoTimer()
        }
        val winner: PlayerTimer = when (playerNumber) {
            2 -> vm.getPlayerOneTimer()
            else -> vm.getPlayerTwoTimer()
        }

        val playerColors = ThemeColors.usesPlayerColors()

        // With player colours on, the loser keeps the colours of its own player; otherwise the
        // stored loser colour, or its default, is used.
        val clockColor = if (playerColors) {
            when (playerNumber) {
                1 -> ThemeColors.playerOneBackground()
                else -> ThemeColors.playerTwoBackground()
            }
        } else {
            Settings.sharedPreferences.getInt("TIMER_BACKGROUND_LOSER", ThemeColors.DEFAULT_LOSER_BACKGROUND)
        }
        val clockTextColor = if (playerColors) {
                when (playerNumber) {
                    1 -> ThemeColors.playerOneText()
                    else -> ThemeColors.playerTwoText()
                }
            } else {
                // The text colour is derived from the same background preference, made opaque and
                // then resolved, so it follows whatever loser background is stored.
                opaque(
                    Settings.sharedPreferences.getInt(
                        "TIMER_BACKGROUND_LOSER",
                        ThemeColors.DEFAULT_LOSER_BACKGROUND
                    )
                ).resolveColor()
            }

        // Definisci i colori per i bottoni
        val buttonColor = if (playerColors) {
            when (playerNumber) {
                1 -> ThemeColors.playerOneButtonBackground()
                else -> ThemeColors.playerTwoButtonBackground()
            }
        } else {
            // Buttons follow the same rule as the card: player colours first, otherwise the stored
            // loser button colour or its default.
            Settings.sharedPreferences.getInt("BUTTONS_BACKGROUND_LOSER", ThemeColors.DEFAULT_LOSER_BUTTONS)
        }
        val buttonTextColor = if (playerColors) {
            when (playerNumber) {
                1 -> ThemeColors.playerOneButtonText()
                else -> ThemeColors.playerTwoButtonText()
            }
        } else {
            opaque(
                Settings.sharedPreferences.getInt(
                    "BUTTONS_BACKGROUND_LOSER",
                    ThemeColors.DEFAULT_LOSER_BUTTONS
                )
            ).resolveColor()
        }

        // Chiama le funzioni di supporto
        CardStyler.styleCard(
            binding = loserRender,
            backgroundColor = clockColor,
            textColor = clockTextColor,
            selectedTimer = vm.selectedTimer,
            player = loser
        )

        CardStyler.styleButtons(
            binding = loserRender,
            backgroundColor = buttonColor,
            textColor = buttonTextColor
        )

        loserRender.cardTwo.run {
            // A thick 8 dp stroke marks both cards as finished; dpToPx makes it the same physical
            // width on any density.
            val strokeWidth = EdgeToEdge.dpToPx(8).toInt() // Lo spessore in dp
            this.strokeWidth = strokeWidth
        }

        // Tapping either card after the game ends opens the reset dialog.
        loserRender.cardTwo.setClickListenerWithDelay{
            refreshState()
        }
        // When the loser's clock is under twice tickMillis, the card shows zero in the
        // format chosen by TENTH and HUNTH. That is "00" with both on, "0" with only TENTH, and
        // "0:00" in titleThree when TENTH is off.
        if (loser.countdown.remaining.value!! < loser.countdown.tickMillis * 2) {
            val sharedPreferences = Settings.sharedPreferences
            val showTenths = sharedPreferences.getBoolean("TENTH", true)
            if (showTenths) {
                val showHundredths = sharedPreferences.getBoolean("HUNTH", true)
                val timeText = if (showHundredths) {
                    // With both preferences on the zero is padded to two digits, so it shows as
                    // 00.
                    String.format(Locale.getDefault(), "%02d", 0)
                } else {
                    "0"
                }
                loserRender.titleOne.text = timeText
            } else {
                val timeText = "0" + ":" + String.format(Locale.getDefault(), "%02d", 0)
                loserRender.titleThree.text = timeText
            }
        }
        // The loser can no longer use its actions, menu or turn icon.
        disableAll(loserRender.actionOne, loserRender.actionTwo)
        loserRender.menuButton.visibility = View.GONE
        loserRender.iconOne.visibility = View.GONE

        // The winner's colours use the other player's palette with player colours on, otherwise
        // the active-theme colours, so the winner looks like a running clock.
        val winnerClockColor = if (playerColors) {
            when (playerNumber) {
                2 -> ThemeColors.playerOneBackground()
                else -> ThemeColors.playerTwoBackground()
            }
        } else {
            ThemeColors.activeBackground()
        }
        val winnerClockTextColor = if (playerColors) {
                when (playerNumber) {
                    2 -> ThemeColors.playerOneText()
                    else -> ThemeColors.playerTwoText()
                }
            } else {
                ThemeColors.activeText()
            }

        val winnerButtonColor = if (playerColors) {
            when (playerNumber) {
                2 -> ThemeColors.playerOneButtonBackground()
                else -> ThemeColors.playerTwoButtonBackground()
            }
        } else {
            ThemeColors.activeButtonBackground()
        }
        val winnerButtonTextColor = if (playerColors) {
            when (playerNumber) {
                2 -> ThemeColors.playerOneButtonText()
                else -> ThemeColors.playerTwoButtonText()
            }
        } else {
            ThemeColors.activeButtonText()
        }

        // Style the winner's card
        CardStyler.styleCard(
            binding = winnerRender,
            backgroundColor = winnerClockColor,
            textColor = winnerClockTextColor,
            selectedTimer = vm.selectedTimer,
            player = winner
        )

        // Style the winner's buttons
        CardStyler.styleButtons(
            binding = winnerRender,
            backgroundColor = winnerButtonColor,
            textColor = winnerButtonTextColor
        )

        winnerRender.cardTwo.run {
            val strokeWidth = EdgeToEdge.dpToPx(8).toInt() // Lo spessore in dp
            this.strokeWidth = strokeWidth
        }

        winnerRender.cardTwo.setClickListenerWithDelay{
            refreshState()
        }

        disableAll(winnerRender.actionOne, winnerRender.actionTwo)
        winnerRender.iconOne.also {
            // Clearing the tint lets the check icon show its own colours instead of the tint left
            // by turn icons.
            it.imageTintList = null
            val iconResource = if (UserPreferences.isCustomFont()) {
                R.drawable.ic_check_circle_24
            } else {
                R.drawable.baseline_check_24
            }
            it.setImageResource(iconResource)
            it.visibility = View.VISIBLE
        }
        winnerRender.menuButton.visibility = View.GONE

        // Hourglass games move time between players, so the winner's card may show the total time
        // in place of the clock reading.
        if (vm.selectedTimer.isHourglass) {
            // The total time is shown on the winner's card only with showRemaining set and when
            // the total minus the winner's remaining time is under twice tickMillis.
            if (vm.getTotalTime() - winner.countdown.remaining.value!! < winner.countdown.tickMillis * 2) {
                CardStyler.showTotalTime(winnerRender, vm.getTotalTime())
            }
        }
        // Labels are bound as active, so the name buttons act as they do during a game.
        updateLabels(true)
    }

     /**
      * The flag stops a second dialog from opening while one is shown; isFirstStart is only passed
      * on to the rename click listener.
      */
     fun applyDefaultLabel(currentName: String, isFirstStart: Boolean) {
        if (!nameDialogShown) {
            nameDialogShown = true // Imposta la flag a true quando il dialogo viene mostrato
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.rename_dialog)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val editText = dialog.findViewById<AppCompatEditText>(R.id.player_name_edit_text)
            val renameButton = dialog.findViewById<AppCompatButton>(R.id.rename_button)
            val maxLength = 12
            // The 12-character filter also applies to the setText call below, so a longer current
            // name is cut to 12 characters.
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))

            editText.setText(currentName, TextView.BufferType.EDITABLE)

            // Mutable holders shared with the text watcher, so it can keep its last text and a
            // number between callbacks.
            val lastText = Ref.ObjectRef<String>()
            lastText.element = ""
            val isWarningShown = Ref.LongRef()
            editText.addTextChangedListener(ClockInputWatcher(lastText, isWarningShown, this, renameButton))

            renameButton.text = AppContext.getString(R.string.rename_action_ok)

            // Metti il focus sull'EditText
            editText.requestFocus()
            // Requesting focus and the visible soft input state makes the keyboard open together
            // with the dialog.
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            renameButton.setOnClickListener(
                PlayerLabelClickListener(
                    editText,
                    isFirstStart,
                    this,
                    dialog
                ))

            val cancelButton = dialog.findViewById<View>(R.id.cancel_button)
            cancelButton.setClickListenerWithDelay {
                dialog.dismiss()
            }
            // Every way of closing the dialog, by cancel, rename or system back, goes through this
            // dismiss listener.
            dialog.setOnDismissListener(MainFragmentDismissListener(this, 0))
            dialog.show()
        }
    }

    companion object {
        @JvmStatic
        fun applyClockSelection(timer: PlayerTimer, fragment: MainFragment,
                        oppositeTimer: PlayerTimer, autoClicked: Boolean) {
            // Rejects a press when the clock to start already runs or the stored turn already
            // equals the opponent's number, which catches a repeated tap by the same player.
            if(timer.runningState.value == true || fragment.viewModel.currentStageIndex == oppositeTimer.playerNumber) {
                if (Settings.sharedPreferences.getBoolean("ERROR_SOUND", true)) {
                    fragment.lifecycleScope.playSound(R.raw.error)
                }
                return
            }

            val resource = if (autoClicked) {
                // An automatic press counts as a check only after the opponent has made at least
                // one move; otherwise a snackbar explains and the error sound plays.
                if (oppositeTimer.moveCount.value!!.plus(0) >= 1) {
                    Logger.verbose("Check was clicked by the player "+ oppositeTimer.playerNumber, oppositeTimer)
                    R.raw.check_mate
                } else {
                    Logger.verbose("An impossible check occured", oppositeTimer)
                    // The snackbar length comes from an integer resource rather than one of the
                    // fixed Snackbar length constants.
                    val snackbar = Snackbar.make(
                        fragment.binding.root,
                        AppContext.getString(R.string.impossible_check),
                        AppContext.resources.getInteger(R.integer.snackbar_duration)
                    )
                    val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
                    snackbar.setTextMaxLines(1)
                    snackbar.animationMode = Snackbar.ANIMATION_MODE_SLIDE
                    // Place the message on the side of the player who pressed
                    if (oppositeTimer.playerNumber == 2 && ScreenAwareFragment.isPortrait()) {
                        // Player two's card is on top.
                        // The message is shown at the top and turned 180 degrees, so it reads the
                        // right way from the upper card's side.
                        params.gravity = Gravity.TOP
                        snackbar.view.layoutParams = params
                        snackbar.view.rotation = 180f
                    } else {
                        // In landscape player two sits on the end side, so the message goes bottom
                        // end; every other case, including player one in portrait, uses bottom
                        // start.
                        params.gravity = if (oppositeTimer.playerNumber == 2 && !ScreenAwareFragment.isPortrait()) {
                            Gravity.BOTTOM or Gravity.END
                        } else {
                            Gravity.BOTTOM or Gravity.START
                        }
                        snackbar.view.layoutParams = params
                    }
                    snackbar.show()
                    R.raw.error
                }
            } else {
                // Player one always gets the check sound; player two gets its own sound unless
                // SAME_SOUND_BOTH_PLAYERS is on.
                if (oppositeTimer.playerNumber == 1) {
                    Logger.verbose("The player ${oppositeTimer.playerNumber} clicked on its timer", oppositeTimer)
                    R.raw.check
                } else {
                    if (Settings.sharedPreferences.getBoolean("SAME_SOUND_BOTH_PLAYERS", false)) {
                        Logger.verbose("The player ${oppositeTimer.playerNumber} clicked on its timer", oppositeTimer)
                        R.raw.check
                    } else {
                        Logger.verbose("The player ${oppositeTimer.playerNumber} clicked on its timer", oppositeTimer)
                        R.raw.check_p2
                    }
                }
            }

            fragment.lifecycleScope.playSound(resource)
            // An impossible check passes nothing.
            if (resource == R.raw.error) return
            fragment.updatePlayPauseButton(true)
            var stagesIncremented = false
            // Only when the opponent's clock was running does its move count rise by one; a null
            // count stays null. The new count then selects the stage time passed to
            // incrementStages, for example 40 moves with a 40-move first stage gives stage2's
            // time.
            if (oppositeTimer.runningState.value == true) {
                val moves = oppositeTimer.moveCount.value
                oppositeTimer.moveCount.value = moves?.plus(1)
                val time = fragment.getPlayerTime(oppositeTimer.playerNumber)
                fragment.viewModel
                    .incrementStages(true, false, time, oppositeTimer)
                stagesIncremented = true
            }

            // Rebinds only the clock about to start, with its observers and time-up callback
            // refreshed before it runs.
            fragment.setupTimers(timer)
            fragment.updateLabels(false)
            // Marks the game as running, so a later pauseGame call does its work again.
            fragment.viewModel.isFirstStart = false
            // Check if the stage restarted
            val restart =
                fragment.viewModel.currentStageIndex == 0 // No one then restart
                || stagesIncremented // I've triggered incrementStages then restart

            timer.runningState.value = true
            // Reset the remaining time when the increment mode asks for it
            if (timer.increment.isBronstein && restart) {
                // A Bronstein clock returns to its full countdown time only when the stage
                // restarts: at the very first move, or when incrementStages was just called.
                timer.remainingMillis = timer.countdown.time
            }

            if (timer.increment.isDelay) {
                timer.incrementTimer.start()
            } else {
                timer.countdown.start()
            }
            // Stored last, after the clock started; the guard at the top uses this value to reject
            // a second press.
            fragment.viewModel.currentStageIndex = oppositeTimer.playerNumber
        }
    }

    /**
     * Retrieves a Pair of ViewBindings for the specified player number.
     *
     * @param playerNumber The number of the player (1 for the first player, 2 for the second player).
     * @return A Pair of CardLayoutBinding objects. The first element is the ViewBinding for the timer card
     * of the specified player, and the second element is the ViewBinding for the timer card of the opposing player.
     */
    fun getTimerBindings(playerNumber: Int): Pair<CardLayoutBinding, CardLayoutBinding> {
            // Any number other than 1 is treated as player two.
            return if (playerNumber == 1) {
                binding.timerOne to binding.timerTwo
            } else {
                binding.timerTwo to binding.timerOne
            }
    }
    }
