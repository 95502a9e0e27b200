/*
 * Robolectric tests of the clock screen. Each test starts the main activity, waits until the
 * stored timers are loaded, and takes the clock fragment from the nav host. It then taps cards,
 * advances the main looper by exact spans, and reads the shown times, move counts, player state,
 * dialogs and logged analytics. Tapping a card ends that player's turn and starts the other clock.
 * The default game is five minutes each, and the database is closed after each test.
 */
package giulio.di.maria.elralio.ui.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import analytics.Analytics
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import app.timers.TimerPresets
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.timersdata.table.TimersDatabase
import giulio.di.maria.elralio.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import settings.Settings
import timer.SelectedTimer
import java.util.concurrent.TimeUnit

/** The clock screen as the app starts it: player 1 is the bottom card (timerOne), player 2 the top one. */
@RunWith(RobolectricTestRunner::class)
class MainFragmentTest {
    private lateinit var activity: MainActivity
    private lateinit var clock: MainFragment

    @After
    fun closeDatabase() {
        TimersDatabase.instanceHolder.instance?.close()
        TimersDatabase.instanceHolder.instance = null
    }

    /** Starts the app and waits until the stored timers are read (they replace the presets' objects). */
    private fun start() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = activity.viewModelLazy.value
        // Up to 500 rounds of idling plus a 10 ms sleep, while the read runs on another thread.
        // The reference check tells loaded timers from the presets the view model starts with.
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (viewModel.timers.first() !== TimerPresets.presets.first()) {
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                clock = host.childFragmentManager.primaryNavigationFragment as MainFragment
                return
            }
            Thread.sleep(10)
        }
        fail("timers not loaded")
    }

    /**
     * Looper time is moved on exactly, so a shown time follows only from the spans idled.
     */
    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun tap(card: Int) = (if (card == 1) clock.binding.timerOne else clock.binding.timerTwo).cardTwo.performClick()

    private fun shown(card: Int) = (if (card == 1) clock.binding.timerOne else clock.binding.timerTwo).titleThree.text.toString()

    private fun player(n: Int) = if (n == 1) clock.viewModel.getPlayerOneTimer() else clock.viewModel.getPlayerTwoTimer()

    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString(" ") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /** Player 1 loses on time: player 1 starts the game, player 2 moves, player 1's five minutes run out. */
    private fun flagFall() {
        // Tapping card 1 starts player 2, who runs 1 s; tapping card 2 starts player 1. Then 301 s
        // passes, one more than the five minutes.
        tap(1)
        idle(1000)
        tap(2)
        idle(301_000)
    }

    @Test
    fun aTapStartsTheOtherClockAndCountsTheMove() {
        start()
        // Tapping card 1 starts player 2's clock: 5:00 goes to 4:59 after one second.
        tap(1)
        idle(1000)
        assertEquals("4:59", shown(2))
        tap(2)
        idle(2000)
        assertEquals("Moves: 1", clock.binding.timerTwo.subtitle.text.toString())
        // Player 1 ran 2 s, so 4:58, while player 2 stays at 4:59 with one move counted.
        assertEquals("4:58", shown(1))
        assertEquals("4:59", shown(2))
        // A tap on the waiting player's card changes nothing.
        tap(2)
        idle(1000)
        assertEquals(true, player(1).runningState.value)
        assertEquals(1, player(2).moveCount.value)
    }

    @Test
    fun movesLeaveOneObserverOnEachClockValue() {
        start()
        // Four taps alternate cards 1, 2, 1, 2; it % 2 + 1 maps 0..3 to that sequence.
        repeat(4) { tap(it % 2 + 1); idle(500) }
        // Reads LiveData's private observer map by reflection. A count above one means the clock
        // adds an observer again on every move.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        for (n in 1..2) {
            for (data in listOf(player(n).runningState, player(n).moveCount)) {
                assertEquals(1, (observers.get(data) as SafeIterableMap<*, *>).size())
            }
        }
    }

    @Test
    fun checkBeforeTheFirstMoveShowsTheMessageAndPassesNothing() {
        start()
        // Player 2 now runs, with no move made yet.
        tap(1)
        clock.binding.timerTwo.actionOne.performClick()
        idle(1000)
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.impossible_check)))
        assertEquals(true, player(2).runningState.value)
        assertEquals(false, player(1).runningState.value)
        assertEquals(0, player(2).moveCount.value)
    }

    @Test
    fun checkmateConfirmMarksTheLoser() {
        start()
        // Five taps, 1, 2, 1, 2, 1, leave player 2 running after two moves; the claimed mate
        // counts as the third, as the dialog says.
        repeat(5) { tap(it % 2 + 1); idle(500) }
        // Player 2, on the move, mates with their third move and claims it.
        clock.binding.timerTwo.actionTwo.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Player 2 gives checkmate at move 3."))
        dialog.findViewById<View>(R.id.undo_button).performClick()
        idle(1000)
        assertTrue(player(1).finished)
        assertEquals(3, player(2).moveCount.value)
        assertFalse(clock.binding.timerOne.actionOne.isEnabled)
        assertEquals(View.VISIBLE, clock.binding.timerTwo.iconOne.visibility)
        assertEquals("Checkmate", Analytics.loggedEvents.last().second["Data_src"])
    }

    @Test
    fun checkmateBeforeTwoMovesHasNothingToConfirm() {
        start()
        // Player 2 has made no move, so the dialog shows the time-over text and hides its confirm
        // button.
        tap(1)
        clock.binding.timerTwo.actionTwo.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(activity.getString(R.string.time_over)))
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.undo_button).visibility)
    }

    @Test
    fun aClockThatRunsOutLoses() {
        start()
        flagFall()
        // After the flag fall no clock runs, and the loser's card loses its check action and menu.
        assertEquals(false, player(2).runningState.value)
        assertFalse(clock.binding.timerOne.actionOne.isEnabled)
        assertEquals(View.GONE, clock.binding.timerOne.menuButton.visibility)
        assertEquals(View.VISIBLE, clock.binding.timerTwo.iconOne.visibility)
        assertEquals("End of Game", Analytics.loggedEvents.last().second["Data_src"])
    }

    @Test
    fun aDelayTimerStartsTheMainClockAfterTheDelay() {
        // The delay preset (one minute, two seconds' delay) was chosen before this start.
        runBlocking {
            val dao = TimersDatabase.getInstance(RuntimeEnvironment.getApplication()).timerDao()
            TimerPresets.presets.forEach { dao.insertPreset(it) }
            dao.setSelectedTimer(SelectedTimer(TimerPresets.presets[1].name))
        }
        start()
        assertEquals("1:00", shown(1))
        tap(1)
        // Within the two-second delay the main time still shows 1:00. After three seconds in all,
        // one second of main time is gone, giving 0:59.
        idle(1900)
        assertEquals("1:00", shown(2))
        idle(1100)
        assertEquals("0:59", shown(2))
    }

    @Test
    fun pauseStopsBothClocks() {
        start()
        tap(1)
        idle(1000)
        tap(2)
        idle(1000)
        clock.binding.buttons.playPauseButton.performClick()
        // Five paused seconds leave both at 4:59, one second used by each.
        idle(5000)
        assertEquals("4:59", shown(1))
        assertEquals("4:59", shown(2))
        assertEquals(0, clock.viewModel.getActiveStageIndex())
    }

    @Test
    fun theSetTimeDialogChangesThatPlayersTime() {
        start()
        clock.binding.timerOne.menuButton.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Setting 2 and tapping reset gives player 1 two minutes, shown as 2:00, while player 2
        // keeps 5:00.
        dialog.findViewById<NumberPicker>(R.id.second_number_picker).value = 2
        dialog.findViewById<View>(R.id.reset_button).performClick()
        assertEquals("2:00", shown(1))
        assertEquals("5:00", shown(2))
        tap(2)
        idle(1000)
        // Tapping card 2 starts player 1, whose set time then counts down.
        assertEquals("1:59", shown(1))
    }

    @Test
    fun renamingStoresAndShowsTheNameAndRefusesAnEmptyOrLongOne() {
        start()
        clock.binding.timerTwo.actionThree.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val field = dialog.findViewById<EditText>(R.id.player_name_edit_text)
        val rename = dialog.findViewById<View>(R.id.rename_button)
        assertEquals("Player 2", field.text.toString())
        // Past 11 characters the name goes back to what it was, with a message.
        field.setText("Magnus Carlsen")
        assertEquals("Player 2", field.text.toString())
        assertEquals(activity.getString(R.string.max_name_length), ShadowToast.getTextOfLatestToast())
        field.setText("")
        assertFalse(rename.isEnabled)
        // Padded with spaces, the name is stored and shown trimmed; player 1's label is untouched.
        field.setText(" Magnus ")
        rename.performClick()
        assertEquals("Magnus", Settings.sharedPreferences.getString("PLAYER_LABEL_2", null))
        assertEquals("Magnus", clock.binding.timerTwo.actionThree.text.toString())
        assertEquals("Player 1", clock.binding.timerOne.actionThree.text.toString())
    }

    @Test
    fun afterAFlagFallResetStartsAFreshGame() {
        start()
        flagFall()
        // A tap after the game has ended opens a dialog whose positive button resets the game.
        tap(1)
        idle(1000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.custom_dialog_positive_button).performClick()
        idle(1000)
        // The reset restores five minutes, a move count of 0 and no outline, and a new game starts
        // normally.
        assertEquals("5:00", shown(1))
        assertEquals("Moves: 0", clock.binding.timerTwo.subtitle.text.toString())
        assertEquals(0, clock.binding.timerOne.cardTwo.strokeWidth)
        tap(1)
        idle(1000)
        assertEquals("4:59", shown(2))
    }

    @Test
    fun backOnTheClockAsksAndItsOkFinishesTheActivity() {
        start()
        activity.onBackPressedDispatcher.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(activity.getString(R.string.exit_message)))
        // Back only opens the dialog; the activity finishes on the positive answer.
        assertFalse(activity.isFinishing)
        dialog.findViewById<View>(R.id.custom_dialog_positive_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
