/*
 * Robolectric tests of the add-timer screen, reached from the clock through the timer list. Each
 * test starts the main activity on a fresh database with the classic mode chosen. It waits for the
 * stored timers, then drives the form by typing into fields and tapping views. Dialogs are read
 * through ShadowDialog, and results are checked in the DAO and the view model. Choreographer
 * frames are paused and the looper is advanced in small steps alongside real sleeps. This lets the
 * screen's animations and its off-thread delays both finish before each assertion.
 */
package giulio.di.maria.elralio.ui.fragments

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentAddChessTimerBinding
import app.elralio.tasks.TimerMode
import app.media.AppContext
import app.timers.TimerPresets
import com.google.firebase.perf.FirebasePerformance
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.timersdata.table.TimersDatabase
import giulio.di.maria.elralio.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import timer.ChessTimer
import timer.Increment
import timer.Stage
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AddChessTimerFragmentTest {
    private lateinit var activity: MainActivity
    /**
     * Read on each access, so it always follows the database built for the current activity.
     */
    private val dao get() = TimersDatabase.getInstance(activity).timerDao()
    private val viewModel get() = activity.viewModelLazy.value

    @Before
    fun start() {
        // Also runs before each test, so an instance left behind by another test class is not
        // reused.
        closeDatabase()
        // A global that the form reads; resetting it keeps every test starting on the classic
        // form.
        TimerMode.selectedMode = TimerMode.CLASSIC
        // Frames wait for the looper's clock instead of moving it on.
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tests start only once both the stored selection and the view model's list are in.
        waitFor { runBlocking { dao.getSelectedTimerName() } != null && viewModel.timers.isNotEmpty() }
    }

    @After
    fun closeDatabase() {
        TimersDatabase.instanceHolder.instance?.close()
        TimersDatabase.instanceHolder.instance = null
    }

    /**
     * 500 rounds of 10 ms looper time and 10 ms real sleep, so about 5 s before failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            idle(10)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    // The screen's animations run on the looper's clock and its delays on the real one: the looper
    // is never let run ahead of real time.
    private fun settle(ms: Int) = repeat(ms / 10) { idle(10); Thread.sleep(10) }

    /**
     * Settling before the tap lets running transitions end so the tap lands; settling after lets
     * navigation and dialogs appear. For example, settle(500) is 50 rounds of 10 ms each.
     */
    private fun click(view: View) {
        settle(500)
        view.performClick()
        settle(1000)
    }

    /**
     * The `!!` fails if the controller has no current destination.
     */
    private fun destination() = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id

    // From the clock: right button to the list, then the list's add button.
    private fun openAddScreen(): AddChessTimerFragment {
        click(activity.findViewById(R.id.right_button))
        assertEquals(R.id.ChessTimersFragment, destination())
        click(activity.findViewById(R.id.add_button))
        assertEquals(R.id.addTimerFragment, destination())
        settle(1000)
        return currentFragment()
    }

    /**
     * Valid only while the add screen is shown: it casts the nav host's first child fragment.
     */
    private fun currentFragment() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.first() as AddChessTimerFragment

    // The add button opens the name dialog; the name is typed and confirmed.
    private fun saveAs(fragment: AddChessTimerFragment, name: String): Dialog {
        // Returns the newest dialog after confirming. That is a message or warning if the
        // confirmation opened one, otherwise still the name dialog.
        click(fragment.binding!!.addButton)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.text_input_timer_name).setText(name)
        click(dialog.findViewById(R.id.text_input_ok_button))
        return ShadowDialog.getLatestDialog()
    }

    private fun text(dialog: Dialog, id: Int) = dialog.findViewById<TextView>(id).text.toString()

    private fun stored() = runBlocking { dao.getAllTimers() }

    // In edit mode the row's arrow opens the add screen filled with that timer; this waits until the
    // card switch has ended (the mode's layout opaque, its radio checked) and the form is filled.
    private fun openForEdit(name: String, mode: (FragmentAddChessTimerBinding) -> Pair<RadioButton, View>,
                            filled: (FragmentAddChessTimerBinding) -> Boolean): AddChessTimerFragment {
        // From the clock it goes to the list first; the options button then enters edit mode.
        if (destination() == R.id.MainFragment) click(activity.findViewById(R.id.right_button))
        click(activity.findViewById(R.id.options_button))
        val list = activity.findViewById<RecyclerView>(R.id.timers_list)
        // measure(0, 0) is unspecified in both directions; a 1000×5000 pixel layout binds enough
        // rows for the lookup. A name without a bound row makes first() throw.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.title).text == name }
        click(row.findViewById(R.id.arrow))
        assertEquals(R.id.addTimerFragment, destination())
        // The form is filled after two short delays that run off the main thread.
        waitFor {
            val b = currentFragment().binding!!
            val (radio, layout) = mode(b)
            // The form counts as ready only when the filled check, the checked radio and an opaque
            // layout all hold.
            filled(b) && radio.isChecked && layout.alpha == 1f
        }
        return currentFragment()
    }

    @Test
    fun classicTimerWithFischerIsSavedFirstAndSelected() {
        val fragment = openAddScreen()
        val b = fragment.binding!!
        // The fields take typed text; 3:00 is saved as 180000 ms for each player, as the expected
        // timer shows.
        b.classicTimePicker.sameTime.text = "3:00"
        click(b.classicIncrementRadios.fischerRadio)
        b.classicIncrementPicker.sameTime.text = "0:02"
        b.classicFischerMoves.movesText.text = "5"
        saveAs(fragment, "Blitz 3+2")
        // The new timer is stored first in order.
        waitFor { stored().first().name == "Blitz 3+2" }
        assertEquals(R.id.ChessTimersFragment, destination())
        // The trace the list started on the way here has been stopped.
        assertEquals(true, FirebasePerformance.getInstance().traces.last { it.name == "ADD_CHESS_TIMER_NAVIGATION_TIME" }.stopped)
        // 0:02 becomes 2000 ms and the moves field gives 5; a classic timer has null stages.
        val expected = ChessTimer("Blitz 3+2", false, false, false, 180000L, 180000L, null, null, null,
            Increment(2, 5, 2000L), Increment(2, 5, 2000L))
        assertEquals(expected, stored().first())
        assertEquals(expected, viewModel.timers.first())
        // Six timers were stored at start, plus this one.
        assertEquals(7, stored().size)
        // The selection is written asynchronously, so it is waited for before the view model is
        // checked.
        waitFor { runBlocking { dao.getSelectedTimerName() } == "Blitz 3+2" }
        assertEquals("Blitz 3+2", viewModel.selectedTimer.name)
    }

    @Test
    fun fideTimerKeepsItsStagesThroughSaveAndEdit() {
        val fragment = openAddScreen()
        click(fragment.binding!!.fideModeCard.radioButton)
        settle(1000)
        with(fragment.binding!!) {
            stage1Moves.text = "30"; stage1Time.text = "1:40:00"
            stage2Moves.text = "20"; stage2Time.text = "50:00"
            stage3Time.text = "15:00"
        }
        saveAs(fragment, "Staged")
        // 1:40:00 is 100 minutes, 6000000 ms, used for both players and for stage 1 with 30 moves;
        // 50:00 is 3000000 ms for stage 2's 20 moves; 15:00 is 900000 ms for the last period.
        val expected = ChessTimer("Staged", true, false, false, 6000000L, 6000000L, Stage(30, 6000000L),
            Stage(20, 3000000L), 900000L, Increment(), Increment())
        waitFor { stored().first() == expected }
        // Reopened for editing and saved under the same name: the form held the same stages.
        val edit = openForEdit("Staged", { it.fideModeCard.radioButton to it.fideLayout }) {
            it.stage2Time.text.toString() == "50:00"
        }
        saveAs(edit, "Staged")
        assertEquals(R.id.ChessTimersFragment, destination())
        waitFor { runBlocking { dao.getSelectedTimerName() } == "Staged" }
        // One row under the name shows that saving an edit with the same name replaces the timer,
        // not duplicating it.
        assertEquals(listOf(expected), stored().filter { it.name == "Staged" })
        assertEquals(expected, stored().first())
    }

    @Test
    fun emptyNameIsRefusedAndDuplicateAsksToReplace() {
        val fragment = openAddScreen()
        // A blank name is refused: no row is added and the screen does not move.
        val empty = saveAs(fragment, "  ")
        assertEquals(AppContext.getString(R.string.no_name_inserted), text(empty, R.id.custom_dialog_message))
        assertEquals(R.id.addTimerFragment, destination())
        assertEquals(6, stored().size)

        // Dismissed so the next saveAs reads the dialog opened after it.
        empty.dismiss()
        val taken = TimerPresets.presets[2].name
        val replace = saveAs(fragment, taken)
        // A taken name brings a warning, and nothing is written until the positive button is
        // tapped.
        assertEquals(AppContext.getString(R.string.warning), text(replace, R.id.custom_dialog_title))
        assertEquals(6, stored().size)
        click(replace.findViewById(R.id.custom_dialog_positive_button))
        waitFor { stored().first().name == taken }
        // The untouched form's time, 300000 ms or five minutes, now stands in the replaced row.
        assertEquals(300000L, stored().first().play1Mill)
        // One row under that name and six in all: replaced, not added.
        assertEquals(1, stored().count { it.name == taken })
        assertEquals(6, stored().size)
    }

    @Test
    fun editingUnderANewNameLeavesOneRow() {
        // A classic timer with Fischer, saved as a FIDE timer under another name.
        val old = TimerPresets.presets[2].name
        // The preset opens on the classic card; the wait ends when its 10:00 time is in the form.
        val fragment = openForEdit(old, { it.classicModeCard.radioButton to it.classicLayout }) {
            it.classicTimePicker.sameTime.text.toString() == "10:00"
        }
        val b = fragment.binding!!
        assertEquals(true, b.classicIncrementRadios.fischerRadio.isChecked)
        click(b.fideModeCard.radioButton)
        settle(1000)
        saveAs(fragment, "Renamed")
        waitFor { stored().first().name == "Renamed" }
        waitFor { stored().none { it.name == old } }
        // Six rows in all: the renamed timer took the old one's place rather than being added.
        assertEquals(6, stored().size)
        assertEquals(true, stored().first().isFide)
        // Of the two names only the new one is left in the view model, once.
        assertEquals(listOf("Renamed"), viewModel.timers.map { it.name }.filter { it == "Renamed" || it == old })
    }
}
