/*
 * Runs a two-player clock screen. A tap on a player's card ends that player's turn and starts the
 * opponent's timer, and both cards are redrawn from the activity-scoped TimerViewModel. Taps go
 * through setClickListeners, which counts moves, gets a stage delay from updateStages and passes
 * the opponent to observeTimers. Pausing goes through pauseTimers and refreshTimers, and a
 * finished game through showLoser. The turn, paused and lastLoser fields in the view model link
 * these paths, and lastLoser lets onResume reopen the checkmate dialog after a configuration
 * change. Every view access assumes onCreateView has already set binding.
 */
package giulio.di.maria.chessclock

import android.app.AlertDialog
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.ui2.ScreenAwareFragment
import databinding.MainLayoutFragmentBinding
import giulio.di.maria.chessclock.MainActivity.ElraLioTicker
import giulio.di.maria.chessclock.google.R
import kotlinx.coroutines.launch
import timers.PlayerTimer
import app.ui2.Animations
import ui.TimerBinder
import utils.TimerPrefs
import app.media.AppContext
import utils.setOnSafeClickListener
import viewmodel.TimerViewModel
import extensions.disable
import app.timer.util.ColumnNames.disableAll
import extensions.enable

/**
 * A fragment containing the main view.
 */
class MainFragment : ScreenAwareFragment() {

    /**
     * Set only in onCreateView, so any method called before the view exists throws on access.
     */
    lateinit var binding: MainLayoutFragmentBinding

    /**
     * Scoped to the activity, so the players, turn, paused flag and lastLoser outlive
     * configuration changes and are shared with other fragments of the same activity.
     */
    val viewModel: TimerViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MainLayoutFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    /**
     * Clocks are paused and lastLoser cleared only when the activity is not just being recreated.
     * A rotation therefore keeps the clocks running and lets onResume reopen a pending checkmate
     * dialog.
     */
    override fun onPause() {
        super.onPause()
        if (!requireActivity().isChangingConfigurations) {
            pauseTimers()
            viewModel.lastLoser = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the pause icon if either clock is running, otherwise the settings icon. Then it
        // reattaches finish callbacks and observers for both players.
        setPauseIcon(viewModel.player1().isRunning.value!! || viewModel.player2().isRunning.value!!)
        observeTimers(viewModel.player1(), viewModel.player2())
        // lastLoser survives only a configuration change (onPause clears it otherwise), so this
        // reopens a checkmate dialog that was open before a rotation.
        if (viewModel.lastLoser != null) {
            showCheckmateDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When flipped is set, player 1's card is turned 180 degrees.
        if (flipped)
            binding.timerPlayer1.root.rotation = 180f
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        // pauseIconShown starts as true, so this call always swaps the image to the settings icon
        // and installs the navigate-to-preferences listener.
        setPauseIcon(false)
        setClickListeners(viewModel.player1(), viewModel.player2())
        binding.toolsContainer.restartClocks.setOnSafeClickListener {
            showResetDialog(this)
        }
        binding.toolsContainer.settings.setOnClickListener {
            it.findNavController().navigate(R.id.action_mainFragment_to_preferencesFragment)
        }
        // The returned delays are ignored here; the calls only restore stage image visibility and
        // completion marks for both players.
        updateStages(1)
        updateStages(2)
        updateTurnIcons()
    }

    /**
     * Turn 1 gives player 1 the crown and player 2 the timer icon, and turn 2 does the reverse.
     * NO_TIMER hides both icons. Any other value leaves them unchanged.
     */
    fun updateTurnIcons() {
        if (viewModel.turn == 1) {
            binding.timerPlayer1.crown.visibility = View.VISIBLE
            binding.timerPlayer1.crown.setImageResource(R.drawable.ic_crown)
            binding.timerPlayer2.crown.visibility = View.VISIBLE
            binding.timerPlayer2.crown.setImageResource(R.drawable.ic_baseline_av_timer_24)
        } else if (viewModel.turn == 2) {
            binding.timerPlayer1.crown.visibility = View.VISIBLE
            binding.timerPlayer1.crown.setImageResource(R.drawable.ic_baseline_av_timer_24)
            binding.timerPlayer2.crown.visibility = View.VISIBLE
            binding.timerPlayer2.crown.setImageResource(R.drawable.ic_crown)
        } else if (viewModel.turn == NO_TIMER) {
            binding.timerPlayer1.crown.visibility = View.INVISIBLE
            binding.timerPlayer2.crown.visibility = View.INVISIBLE
        }
    }

    /**
     * Updates one player's stage images and returns the delay to apply for the stage that starts
     * at the current move count, or 0 when stages are disabled or no boundary is reached.
     */
    fun updateStages(playerNumber: Int): Long {
        var delay = 0L
        if (viewModel.clockSettings.enabled) {
            val player = if (playerNumber == 1) viewModel.player1() else viewModel.player2()

            with(if (playerNumber == 1) binding.timerPlayer1 else binding.timerPlayer2) {
                // A non-null stage3Moves requires stage1 and stage2 to be set, because both are
                // dereferenced with !! on the next check.
                if (viewModel.clockSettings.stage3Moves != null) {
                    stage3Image.visibility = View.VISIBLE
                    // Example: with stage1.moves 40 and stage2.moves 20, reaching 60 moves marks
                    // stage 3 completed and returns stage3Moves as the delay.
                    if (player.moves.value!! == (viewModel.clockSettings.stage1!!.moves + viewModel.clockSettings.stage2!!.moves)) {
                        stage3Image.setImageResource(R.drawable.stage_button_completed_default)
                        delay = viewModel.clockSettings.stage3Moves!!
                    }
                } else {
                    stage3Image.visibility = View.GONE
                }

                if (viewModel.clockSettings.stage2 != null) {
                    stage1Image.visibility = View.VISIBLE
                    stage2Image.visibility = View.VISIBLE

                    // With stage1.moves 40, reaching exactly 40 moves marks stage 2 completed and
                    // returns stage2.millis. This check comes after the stage 3 check, so it wins
                    // if both counts match.
                    if (player.moves.value!! == viewModel.clockSettings.stage1!!.moves) {
                        stage2Image.setImageResource(
                            R.drawable.stage_button_completed_default
                        )
                        delay = viewModel.clockSettings.stage2!!.millis
                    }
                } else {
                    // With no second stage, the moves counter and stage 1 image share visibility
                    // rules from the moves preference.
                    applyVisibility(movesPlayer, stage1Image)
                    stage2Image.visibility = View.GONE
                }
            }
        }
        return delay
    }

    /**
     * Resolves against the activity, so it must only be called while the fragment is attached.
     */
    private fun getColor(colorId: Int) = ContextCompat.getColor(requireActivity(), colorId)

    /**
     * Shows which player has lost, in red tones, it disables the check
     * and checkmate buttons and adds a click listener to game cards
     * to restart the clocks
     */
    fun showLoser(loserTimer: Int) {
        // Setting paused first means a later pauseTimers call skips its sound and pause logic for
        // a finished game.
        viewModel.paused = true
        setPauseIcon(false)
        // In this method, names ending in 1 refer to the loser's views and names ending in 2 to
        // the winner's views.
        val loser = if (loserTimer == 1) binding.timerPlayer1 else binding.timerPlayer2
        val winner = if (loserTimer == 2) binding.timerPlayer1 else binding.timerPlayer2
        loser.backgroundClockCardExternal.setCardBackgroundColor(getColor(R.color.red))
        winner.backgroundClockCardExternal.setCardBackgroundColor(getColor(R.color.background_theme))
        loser.backgroundClockInternal.setBackgroundColor(getColor(R.color.red))
        winner.backgroundClockInternal.setBackgroundColor(getColor(R.color.background_theme))

        val clockMinSec1 =
            if (loserTimer == 1) binding.timerPlayer1.clockMinutesSeconds else binding.timerPlayer2.clockMinutesSeconds
        val clockMinSec2 =
            if (loserTimer == 2) binding.timerPlayer1.clockMinutesSeconds else binding.timerPlayer2.clockMinutesSeconds
        val deciClock1 =
            if (loserTimer == 1) binding.timerPlayer1.clockDeciseconds else binding.timerPlayer2.clockDeciseconds
        val deciClock2 =
            if (loserTimer == 2) binding.timerPlayer1.clockDeciseconds else binding.timerPlayer2.clockDeciseconds
        val movesCounter1 =
            if (loserTimer == 1) binding.timerPlayer1.movesPlayer else binding.timerPlayer2.movesPlayer
        val movesCounter2 =
            if (loserTimer == 2) binding.timerPlayer1.movesPlayer else binding.timerPlayer2.movesPlayer
        val clockDelay1 =
            if (loserTimer == 1) binding.timerPlayer1.clockDelay else binding.timerPlayer2.clockDelay
        val clockDelay2 =
            if (loserTimer == 2) binding.timerPlayer1.clockDelay else binding.timerPlayer2.clockDelay

        val crownLoser =
            if (loserTimer == 1) binding.timerPlayer1.crown else binding.timerPlayer2.crown
        val crownWinner =
            if (loserTimer == 2) binding.timerPlayer1.crown else binding.timerPlayer2.crown

        val timeLeft =
            (if (loserTimer == 1) viewModel.player1() else viewModel.player2()).timer.timeLeft.value!!
        // A remaining time below 100 is shown as 0:00, so the last fraction is not displayed as
        // time left. The decisecond field shows "00" when hundredths are enabled, otherwise "0".
        if (timeLeft < 100) {
            if (TimerPrefs.isDecisecondsEnabled()) {
                deciClock1.visibility = View.VISIBLE
                if (TimerPrefs.isHundredthsEnabled())
                    deciClock1.text = String.format("%02d", 0)
                else
                    deciClock1.text = "0"
            } else {
                hideTextView(deciClock1)
            }
            clockMinSec1.text = "0:" + String.format("%02d", 0)
        }
        // Loser text is white on the red card and winner text is black on the theme background.
        clockMinSec1.setTextColor(getColor(R.color.white))
        clockMinSec2.setTextColor(getColor(R.color.black))

        if (TimerPrefs.isDecisecondsEnabled()) {
            deciClock1.visibility = View.VISIBLE
            deciClock1.setTextColor(getColor(R.color.white))
            deciClock2.visibility = View.VISIBLE
            deciClock2.setTextColor(getColor(R.color.black))
        } else {
            hideTextView(deciClock1)
            hideTextView(deciClock2)
        }
        movesCounter1.setTextColor(getColor(R.color.white))
        movesCounter2.setTextColor(getColor(R.color.black))

        // Check and checkmate buttons are disabled on both cards, so no further moves or checkmate
        // claims can be made after a result.
        disableAll(
            binding.timerPlayer1.check,
            binding.timerPlayer1.checkmate,
            binding.timerPlayer2.check,
            binding.timerPlayer2.checkmate
        )

        clockDelay1.setTextColor(getColor(R.color.white))
        clockDelay2.setTextColor(getColor(R.color.black))
        if (viewModel.clockSettings.enabled) {
            // Stage images are switched to the non-default drawable set for both players.
            updateStageImages(loserTimer)
        }

        // The winner's crown slot shows a cup with any color filter cleared, and the loser's slot
        // is hidden.
        crownWinner.setImageResource(R.drawable.cup)
        crownWinner.visibility = View.VISIBLE
        crownWinner.setColorFilter(null)
        crownLoser.visibility = View.INVISIBLE

        // After a result, tapping either card opens the reset dialog.
        loser.backgroundClockCardExternal.setOnSafeClickListener {
            showResetDialog(this)
        }
        winner.backgroundClockCardExternal.setOnSafeClickListener {
            showResetDialog(this)
        }
    }

    /**
     * INVISIBLE keeps the view's space only when deciseconds are off and check/checkmate buttons
     * are shown. In every other case the view is GONE.
     */
    fun hideTextView(textView: AppCompatTextView) {
        textView.visibility = if (!TimerPrefs.isDecisecondsEnabled() && TimerPrefs.getCheckAndCheckmate())
            View.INVISIBLE
        else View.GONE
    }

    /**
     * Moves visibility follows the moves preference, and stage visibility follows whether a second
     * stage exists. Example: moves enabled with no stage2 gives moves VISIBLE and stage INVISIBLE.
     */
    fun applyVisibility(movesView: View, stageView: View) {
        val hasStage2 = viewModel.clockSettings.stage2 != null
        val (movesVisibility, stageVisibility) = when {
            TimerPrefs.isMovesEnabled() && hasStage2 -> Pair(View.VISIBLE, View.VISIBLE)
            TimerPrefs.isMovesEnabled() && !hasStage2 -> Pair(View.VISIBLE, View.INVISIBLE)
            !TimerPrefs.isMovesEnabled() && hasStage2 -> Pair(View.INVISIBLE, View.VISIBLE)
            else -> Pair(View.INVISIBLE, View.INVISIBLE)
        }
        movesView.visibility = movesVisibility
        stageView.visibility = stageVisibility
    }


    /**
     * Called for both players from onResume and for the opponent on each tap. Assigning
     * onFinishCallback replaces any earlier callback instead of adding another.
     */
    fun observeTimers(vararg playerTimers: PlayerTimer) {
        for (player: PlayerTimer in playerTimers) {
            // When a player's timer finishes, that player is shown as the loser.
            player.timer.onFinishCallback = {
                showLoser(player.playerNumber)
                notifyEvent(this, "End of Game")
            }

            player.timer.timeLeft.observe(requireActivity()) {}
            // Only players with a ticker show the delay field. The ticker's mainChessTimer is
            // pointed at the player's own timer each time this runs.
            if (player.hasTicker) {
                if (player.playerNumber == 1) {
                    binding.timerPlayer1.clockDelay.visibility =
                        View.VISIBLE
                } else {
                    binding.timerPlayer2.clockDelay.visibility =
                        View.VISIBLE
                }
                val ticker: ElraLioTicker = player.ticker
                ticker.mainChessTimer = player.timer
                ticker.timeLeftLive
                    .observe(requireActivity()) {}
            }
            player.isRunning
                .observe(requireActivity()) {}
            player.moves
                .observe(requireActivity()) {}

            // A player whose time is (nearly) over or who has been marked as lost is shown as loser
            val timeLeft =
                (if (player.playerNumber == 1) viewModel.player1() else viewModel.player2()).timer.timeLeft.value!!
            // Example: with tickInterval 100, any remaining time below 200 counts as finished.
            // isExtra, set when a checkmate is confirmed, forces the loser display again after
            // resume.
            if (timeLeft < player.timer.tickInterval * 2 || player.isExtra) {
                showLoser(player.playerNumber)
            }
        }

        // Check and checkmate buttons on both cards follow the preference: GONE when it is off,
        // VISIBLE when it is on.
        val checkVisibility = if (!TimerPrefs.getCheckAndCheckmate()) View.GONE else View.VISIBLE
        with(binding.timerPlayer1) {
            check.visibility = checkVisibility
            checkmate.visibility = checkVisibility
        }
        with(binding.timerPlayer2) {
            check.visibility = checkVisibility
            checkmate.visibility = checkVisibility
        }
    }

    /**
     * Records which image the pause button currently shows, so animations run only on a real
     * change.
     */
    var pauseIconShown = true

    /**
     * The click listener is reinstalled on every call. When isPause is true a tap pauses the
     * clocks; otherwise it opens the preferences screen.
     */
    fun setPauseIcon(isPause: Boolean) {
        val shouldChangeImage = isPause != pauseIconShown
        pauseIconShown = isPause
        val pause = binding.toolsContainer.pause
        pause.setOnSafeClickListener {
            if (isPause) {
                pauseTimers()
            } else {
                pause.findNavController()
                    .navigate(R.id.action_mainFragment_to_preferencesFragment)
            }
        }
        // Hides, swaps the drawable, then shows, so repeated calls with the same state cause no
        // flicker.
        if (shouldChangeImage) {
            pause.startAnimation(Animations.hideAnimation())
            pause.setImageResource(
                if (isPause) R.drawable.ic_pause_72 else R.drawable.main_settings
            )
            pause.startAnimation(Animations.showAnimation())
        }
    }

    /**
     * Does nothing once paused is set, so the pause sound plays once and turn is not overwritten
     * by a second call.
     */
    fun pauseTimers() {
        if (!viewModel.paused) {
            lifecycleScope.launch {
                // Each player is released in its own completion listener, so repeated pauses do
                // not leave players open.
                MediaPlayer.create(requireContext(), R.raw.pause).apply {
                    start()
                    setOnCompletionListener {
                        it.release()
                    }
                }
            }
            viewModel.paused = true
            with(viewModel) {
                // Read before pause is called. Example: if player 2 was running, turn becomes 2,
                // which later makes a tap on player 2's own card play the error sound.
                val turnToBeSet = when {
                    player1().isRunning.value!! -> 1
                    player2().isRunning.value!! -> 2
                    else -> NO_TIMER
                }
                pause(restartLast = false, playSound = true, setStageDelay = null, player1(), player2())
                turn = turnToBeSet
            }
            // Rebinds both cards and shows the settings icon, since no clock is running now.
            refreshTimers()
        }
    }

    /**
     * Resets the icon, redraws both cards from their PlayerTimer and the clock settings, then
     * refreshes turn icons to match the view model's turn.
     */
    fun refreshTimers() {
        setPauseIcon(false)
        (binding.timerPlayer1).apply {
            TimerBinder.bind(this, viewModel.player1(), viewModel.clockSettings)
        }
        (binding.timerPlayer2).apply {
            TimerBinder.bind(this, viewModel.player2(), viewModel.clockSettings)
        }
        updateTurnIcons()
    }

    /**
     * Stage 1 is always drawn as completed for both players. Stages 2 and 3 follow the ordinal of
     * completedStages: 0 means neither, 1 means stage 2 only, 2 means both. Any other ordinal
     * leaves those images unchanged.
     */
    fun updateStageImages(selectedTimer: Int) {
        val player = if (selectedTimer == 1) viewModel.player1() else viewModel.player2()
        val otherPlayer = if (selectedTimer == 2) viewModel.player1() else viewModel.player2()

        val playerStage1 = (if (selectedTimer == 1) binding.timerPlayer1 else binding.timerPlayer2)
            .stage1Image
        val otherPlayerStage1 =
            (if (selectedTimer == 2) binding.timerPlayer1 else binding.timerPlayer2).stage1Image

        val playerStage2 = (if (selectedTimer == 1) binding.timerPlayer1 else binding.timerPlayer2)
            .stage2Image
        val otherPlayerStage2 =
            (if (selectedTimer == 2) binding.timerPlayer1 else binding.timerPlayer2).stage2Image

        val playerStage3 = (if (selectedTimer == 1) binding.timerPlayer1 else binding.timerPlayer2)
            .stage3Image
        val otherPlayerStage3 =
            (if (selectedTimer == 2) binding.timerPlayer1 else binding.timerPlayer2).stage3Image

        playerStage1.setImageResource(
            R.drawable.stage_button_completed_otherwise
        )
        otherPlayerStage1.setImageResource(
            R.drawable.stage_button_completed_otherwise
        )

        // The selected player's images are updated first, then the opponent's, using the same
        // mapping.
        when (TimerBinder.completedStages(player, viewModel.clockSettings).ordinal) {
            0 -> {
                playerStage2.setImageResource(
                    R.drawable.stage_button_not_completed_otherwise
                )
                playerStage3.setImageResource(
                    R.drawable.stage_button_not_completed_otherwise
                )
            }
            1 -> {
                playerStage2.setImageResource(
                    R.drawable.stage_button_completed_otherwise
                )
                playerStage3.setImageResource(
                    R.drawable.stage_button_not_completed_otherwise
                )
            }
            2 -> {
                playerStage2.setImageResource(
                    R.drawable.stage_button_completed_otherwise
                )
                playerStage3.setImageResource(
                    R.drawable.stage_button_completed_otherwise
                )
            }
        }
        when (TimerBinder.completedStages(otherPlayer, viewModel.clockSettings).ordinal) {
            0 -> {
                otherPlayerStage2.setImageResource(
                    R.drawable.stage_button_not_completed_otherwise
                )
                otherPlayerStage3.setImageResource(
                    R.drawable.stage_button_not_completed_otherwise
                )
            }
            1 -> {
                otherPlayerStage2.setImageResource(
                    R.drawable.stage_button_completed_otherwise
                )
                otherPlayerStage3.setImageResource(
                    R.drawable.stage_button_not_completed_otherwise
                )
            }
            2 -> {
                otherPlayerStage2.setImageResource(
                    R.drawable.stage_button_completed_otherwise
                )
                otherPlayerStage3.setImageResource(
                    R.drawable.stage_button_completed_otherwise
                )
            }
        }
    }

    /**
     * The same callback serves the card and the check button, and checkmate opens the checkmate
     * dialog.
     */
    fun setClickListeners(vararg playerTimers: PlayerTimer) {
        for (timer in playerTimers) {
            // ownTimer is this card's player and otherTimer is the opponent, so player 1's
            // card starts player 2's clock.
            val ownTimer =
                if (timer.playerNumber == 1) viewModel.player1() else viewModel.player2()
            val otherTimer =
                if (timer.playerNumber == 2) viewModel.player1() else viewModel.player2()

            with(if (timer.playerNumber == 1) binding.timerPlayer1 else binding.timerPlayer2) {
                // The card is disabled while the callback runs and re-enabled at its end, so a
                // double tap inside one callback cannot start a clock twice.
                val card = backgroundClockCardExternal
                // Ends the turn of this clock and starts the opponent's one
                val callback = {
                    card.disable()
                    if (!otherTimer.isRunning.value!!
                        && viewModel.turn != ownTimer.playerNumber
                    ) {
                        lifecycleScope.launch {
                            playMoveAnimation(card, timer)
                        }
                        // Already ensured by the outer condition, so the pause icon is always
                        // shown on an accepted tap.
                        if (viewModel.turn != ownTimer.playerNumber) {
                            setPauseIcon(true)
                        }
                        // On the very first tap the own clock is not running, so no move is
                        // counted and no stage delay is applied.
                        val hasStartedCounting = ownTimer.isRunning.value!!
                        if (hasStartedCounting) {
                            ownTimer.moves.apply {
                                value = value?.plus(1)
                            }
                            // The returned delay is passed to pause for the own timer. It is
                            // non-zero only when this move reaches a stage boundary.
                            val stageDelay = updateStages(ownTimer.playerNumber)
                            viewModel.pause(
                                restartLast = true,
                                playSound = false,
                                setStageDelay = stageDelay,
                                ownTimer,
                            )

                        }
                        // Reattaches the opponent's finish callback and observers before starting
                        // its clock.
                        observeTimers(otherTimer)
                        viewModel.paused = false
                        // Example: after pauseTimers sets turn to 2, player 1 taps to resume.
                        // Player 1's clock is not running and turn is not NO_TIMER, so player 2's
                        // turnStartTime keeps its earlier value instead of being reset.
                        val shouldRecordStart = viewModel.turn == NO_TIMER || hasStartedCounting
                        otherTimer.isRunning.value = true
                        if (otherTimer.hasTicker && shouldRecordStart) {
                            otherTimer.turnStartTime = otherTimer.timer.remainingTime
                        }
                        // A player with a ticker runs the delay ticker first, which holds the main
                        // timer via mainChessTimer set in observeTimers.
                        if (otherTimer.hasTicker) {
                            otherTimer.ticker.start()
                        } else {
                            otherTimer.timer.start()
                        }
                        // turn records the player who just ended a turn. A second tap on the same
                        // card then fails the guard and plays the error sound.
                        viewModel.turn = ownTimer.playerNumber
                    } else {
                        // The error sound is on unless the ERROR_SOUND preference is false.
                        if (TimerPrefs.preferences.getBoolean("ERROR_SOUND", true)) {
                            lifecycleScope.launch {
                                playErrorSound(this@MainFragment)
                            }
                        }
                    }
                    card.enable()
                }
                card.setOnClickListener {
                    callback()
                }
                // A check press also ends the turn, exactly like tapping the card.
                check.setOnClickListener {
                    callback()
                }
                checkmate.setOnClickListener {
                    showCheckmateDialog()
                }
            }
        }
    }

    /**
     * Threshold compared with delay to decide whether the checkmate image is shown.
     */
    val delayMillis = 500

    /**
     * Creates and manages a pop-up Dialog,
     * which is shown when the checkmate button is clicked
     */
    fun showCheckmateDialog() {
        // Runs only while a clock is running or a checkmate result is pending from before a
        // recreation.
        if (viewModel.player1().isRunning.value!! || viewModel.player2().isRunning.value!! || viewModel.lastLoser != null) {
            // Without a stored loser, the player whose clock is running is the loser and the other
            // is the winner. Otherwise lastLoser picks the loser, and any value other than 1 means
            // player 2.
            val loser =
                if (viewModel.lastLoser == null)
                    if (!viewModel.player1().isRunning.value!!) viewModel.player2() else viewModel.player1()
                else if (viewModel.lastLoser != 1) viewModel.player2() else viewModel.player1()
            val winner =
                if (viewModel.lastLoser == null)
                    if (viewModel.player1().isRunning.value!!) viewModel.player2() else viewModel.player1()
                else if (viewModel.lastLoser == 1) viewModel.player2() else viewModel.player1()
            pauseTimers()
            setPauseIcon(false)
            // Adds one for the mating move itself, which has not been counted yet.
            val moves = loser.moves.value!! + 1
            val dialog = Dialog(requireContext())
            dialog.setContentView(R.layout.dialog_checkmate)
            val dialogTitle = dialog.findViewById<AppCompatTextView>(R.id.dialog_title)
            val dialogMessage = dialog.findViewById<AppCompatTextView>(R.id.dialog_checkmate_message)
            val image = dialog.findViewById<AppCompatImageView>(R.id.dialog_checkmate_image)
            val dialogConfirm = dialog.findViewById<AppCompatButton>(R.id.dialog_confirm_button)
            val dialogDismiss = dialog.findViewById<AppCompatButton>(R.id.dialog_dismiss_button)

            // Example: if the loser had 1 recorded move, moves is 2. The dialog reports an
            // impossible checkmate when the winner has at most 1 move, shows the fool's mate image
            // and text when the winner has exactly 2, and uses the regular checkmate text when the
            // winner has more. Fewer than 2 moves is always impossible.
            if (moves < 2 || (moves == 2 && moves > winner.moves.value!!)) {
                dialogTitle.text = AppContext.getString(R.string.impossible_checkmate_title)
                image.setImageResource(R.drawable.impossible_checkmate)
                dialogConfirm.visibility = View.GONE
                dialogMessage.text = AppContext.getString(
                    if (moves < 2)
                        R.string.impossible_checkmate_message
                    else
                        R.string.impossible_checkmate_white_2_message
                )
            } else {
                // Only moves of 2 or more reach here, with the winner at 2 or more when moves is
                // 2.
                dialogMessage.text = if (moves == 2) {
                    if (moves == winner.moves.value!!) {
                        image.setImageResource(R.drawable.foolsmate)
                        AppContext.getString(R.string.foolsmate_black_2_checkmate_message)
                    } else {
                        image.setImageResource(R.drawable.checkmate_2)
                        AppContext.getFormattedString(
                            R.string.checkmate_result,
                            moves
                        )
                    }
                } else {
                    image.setImageResource(R.drawable.checkmate_2)
                    AppContext.getFormattedString(
                        R.string.checkmate_result,
                        moves
                    )
                }
            }
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCanceledOnTouchOutside(false)
            // The image stays visible only when flipped is set or delay reaches delayMillis.
            if (!flipped && delay < delayMillis) {
                image.visibility = View.GONE
            }

            // Confirming calls showLoser with winner's number, sets isExtra on winner so
            // observeTimers reapplies the result after resume, and stores the incremented move
            // count on loser.
            dialogConfirm.setOnSafeClickListener {
                winner.isExtra = true
                showLoser(winner.playerNumber)
                loser.moves.value = moves
                notifyEvent(this, "Checkmate")
                dialog.dismiss()
            }
            dialogDismiss.setOnSafeClickListener {
                dialog.dismiss()
            }

            // Any close, whether confirm, dismiss or back, rebinds both cards.
            dialog.setOnDismissListener {
                refreshTimers()
            }

            // Turns the dialog toward player 1 when that player's card is rotated.
            if (loser.playerNumber == 1 && flipped)
                dialog.findViewById<ConstraintLayout>(R.id.dialog_checkmate_root).rotation = 180f
            // Stored before showing, so a recreation while the dialog is open makes onResume
            // reopen it for the same loser.
            viewModel.lastLoser = loser.playerNumber
            dialog.show()
        }
    }

    companion object {
        /**
         * Turn value meaning no player holds the turn; updateTurnIcons then hides both icons.
         */
        const val NO_TIMER = 0

        fun notifyEvent(mainFragment: MainFragment, event: String) {
            mainFragment.lifecycleScope.launch {

            }
        }

        /**
         * Builds a yes/no dialog titled with the clock reset string on the fragment's activity, so
         * the fragment must be attached.
         */
        fun showResetDialog(mainFragment: MainFragment) {
            AlertDialog.Builder(mainFragment.requireActivity())
                .setTitle(AppContext.getString(R.string.clock_reset))
                .setPositiveButton(AppContext.getString(R.string.yes)) { _, _ ->
                }.setNegativeButton(R.string.no) { _, _ ->
                }.show()
        }
    }

}
