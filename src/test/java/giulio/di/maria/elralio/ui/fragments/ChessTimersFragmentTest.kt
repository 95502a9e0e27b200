/*
 * Robolectric tests of the timer list and its edit mode, on a tall w400dp-h2400dp configuration so
 * that every row is laid out. Each test builds the main activity on a fresh database, may insert
 * extra timers straight into the DAO, and opens the list with the clock's right button. It then
 * waits until the view model holds a new list and the RecyclerView shows one child per timer. Rows
 * are found by title, checked by tapping, deleted through the confirmation dialog, or reordered
 * with synthetic touch events. The results are checked in storage and in a freshly loaded view
 * model.
 */
package giulio.di.maria.elralio.ui.fragments

import android.app.Dialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.timers.viewmodel.TimersViewModel
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.timersdata.table.TimersDatabase
import giulio.di.maria.elralio.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import timer.ChessTimer
import timer.Increment
import java.util.concurrent.TimeUnit

/** The timer list and its edit mode, driven from the clock's right button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class ChessTimersFragmentTest {
    private lateinit var activity: MainActivity
    private val dao get() = TimersDatabase.getInstance(activity).timerDao()
    private val list get() = activity.findViewById<RecyclerView>(R.id.timers_list)
    private fun destination() = Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id
    /**
     * Names in stored order, read straight from the DAO.
     */
    private fun storedNames() = runBlocking { dao.getAllTimers() }.map { it.name }

    // The holder is static: a test that left its database open must not hand it to the next one.
    @Before
    @After
    fun closeDatabase() {
        TimersDatabase.instanceHolder.instance?.close()
        TimersDatabase.instanceHolder.instance = null
    }

    /**
     * Each round moves the looper on 50 ms, so 500 rounds allow 25 s of looper time.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    /** Starts the app, stores [extra] timers, opens the list with the right button and waits for its reload. */
    private fun openList(vararg extra: String) {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { runBlocking { dao.getSelectedTimerName() } != null }
        runBlocking {
            // Extra timers are one-minute classic timers with no stages; they go to the DAO only,
            // so just the list's reload shows them.
            extra.forEach { dao.insertPreset(ChessTimer(it, false, false, false, 60000L, 60000L, null, null, null, Increment(), Increment())) }
        }
        val viewModel = activity.viewModelLazy.value
        val before = viewModel.timers
        activity.findViewById<View>(R.id.right_button).performClick()
        // The reference check waits for a new list object, so the reload caused by the tap has
        // happened, and all of its rows are bound.
        waitFor { viewModel.timers !== before && list.childCount == viewModel.timers.size }
    }

    /**
     * Throws if no bound row has that title.
     */
    private fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.title).text == name }

    private fun detail(name: String) = row(name).findViewById<TextView>(R.id.detail).text.toString()

    private fun enterEditMode() {
        activity.findViewById<View>(R.id.options_button).performClick()
        // Edit mode counts as on once the first row's check mark shows.
        waitFor { list.getChildAt(0)?.findViewById<View>(R.id.check)?.visibility == View.VISIBLE }
    }

    private fun tapDelete(): Dialog {
        activity.findViewById<View>(R.id.delete_button).performClick()
        // Runs the show posted by the tap so the dialog exists to be read.
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun listShowsStoredTimersWithSummaries() {
        openList()
        assertEquals(R.id.ChessTimersFragment, destination())
        assertEquals(storedNames(), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() })
        // The summary lists mode, time, increment with its amount, and the move from which it
        // applies.
        assertEquals("Classic\n10:00\nFischer | 0:05\nStarting from 1 move", detail("10 min | 5 s"))
        assertEquals("FIDE\n1° (40) 1:30:00\n2° (∞) 30:00\nFischer | 0:30\nStarting from 1 move", detail("FIDE 90 + 30"))
        // The current timer is marked, and named in the header.
        assertEquals(View.VISIBLE, row("5 min").findViewById<View>(R.id.icon).visibility)
        assertEquals(View.GONE, row("10 min | 5 s").findViewById<View>(R.id.icon).visibility)
        assertEquals("Timer: 5 min", activity.findViewById<TextView>(R.id.name_text).text.toString())
        // The round start button returns to the clock.
        activity.findViewById<View>(R.id.end).performClick()
        waitFor { destination() == R.id.MainFragment }
    }

    @Test
    fun tappedTimerBecomesCurrentOnTheClockAndStaysAfterAReload() {
        openList()
        row("10 min | 5 s").performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { destination() == R.id.MainFragment }
        waitFor { activity.findViewById<TextView>(R.id.title_three)?.text == "10:00" }
        val reloaded = TimersViewModel()
        waitFor { runBlocking { reloaded.loadTimers() }; reloaded.selectedTimer.name == "10 min | 5 s" }
    }

    @Test
    fun checkedTimersAreDeletedAfterTheConfirmationOnly() {
        // Three names where one is contained in another, to show that deletion matches whole
        // names.
        openList("Blitz", "Blitz 5", "Blitz 5 plus")
        enterEditMode()
        row("Blitz 5").performClick()
        row("Hourglass 30 s").performClick()
        val dialog = tapDelete()
        assertEquals("◉ Blitz 5\n◉ Hourglass 30 s", dialog.findViewById<TextView>(R.id.custom_dialog_message).text.toString())
        // Six stored at start plus three extra make 9; nothing goes before the confirmation. After
        // it, 9 − 2 = 7.
        assertEquals(9, storedNames().size)
        dialog.findViewById<View>(R.id.custom_dialog_positive_button).performClick()
        // A name inside a deleted one, or one holding a deleted one, stays.
        waitFor { storedNames().size == 7 }
        assertEquals(listOf("Blitz", "Blitz 5 plus"), storedNames().filter { it.startsWith("Blitz") })
        assertFalse(storedNames().contains("Hourglass 30 s"))
        // The adapter drops the deleted rows too.
        assertEquals(7, list.adapter!!.itemCount)
    }

    @Test
    fun deleteWithNothingCheckedOnlyShowsTheMessage() {
        openList()
        enterEditMode()
        val dialog = tapDelete()
        assertEquals(activity.getString(R.string.no_elralio_selection), dialog.findViewById<TextView>(R.id.custom_dialog_message).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.custom_dialog_positive_button).visibility)
        dialog.findViewById<View>(R.id.custom_dialog_negative_button).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Cancelling the message deletes nothing: six remain.
        assertEquals(6, storedNames().size)
        // Back leaves edit mode first, then returns to the clock.
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { list.getChildAt(0)?.findViewById<View>(R.id.check)?.visibility == View.GONE }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { destination() == R.id.MainFragment }
    }

    @Test
    fun reorderByDragIsStored() {
        openList()
        enterEditMode()
        val names = storedNames()
        // Drag the first row's handle below the third row.
        val handle = list.getChildAt(0).findViewById<View>(R.id.icon)
        // The handle's top is added to its row's top, and the target point is 2 pixels above the
        // third row's bottom.
        val x = handle.left + handle.width / 2f
        val startY = list.getChildAt(0).top + handle.top + handle.height / 2f
        val endY = list.getChildAt(2).bottom - 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, startY, 0))
        // Ten moves, 20 ms apart on both event time and looper, give the drag helper time to swap
        // rows on the way.
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 20, MotionEvent.ACTION_MOVE, x, startY + (endY - startY) * step / 10, 0))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, x, endY, 0))
        // The first row lands third: names A, B, C, D… become B, C, A, D…. This relies on rows
        // showing stored order, as the first test asserts.
        val expected = listOf(names[1], names[2], names[0]) + names.drop(3)
        waitFor { storedNames() == expected }
        val reloaded = TimersViewModel()
        runBlocking { reloaded.loadTimers() }
        // A new view model reads the database, so the order is persisted, not just shown.
        assertEquals(expected, reloaded.timers.map { it.name })
    }
}
