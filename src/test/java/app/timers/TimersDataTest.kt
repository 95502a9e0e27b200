/*
 * Tests the timers data and clock logic under Robolectric: storing and selecting timers, the
 * countdown, increments and stage time, the delay before the main clock, and opening an older
 * database file. Each test builds its own TimersViewModel or activity. Asynchronous writes are
 * awaited with waitFor, which runs the main looper between checks. Clock time moves only when the
 * tests idle the main looper for a given span.
 */
package app.timers

import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import app.timers.viewmodel.TimersViewModel
import giulio.di.maria.elralio.timersdata.table.TimersDatabase
import giulio.di.maria.elralio.ui.activities.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import timer.ChessTimer
import timer.Increment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimersDataTest {

    @After
    fun closeDatabase() {
        // The holder is static: each test gets a database of its own application.
        TimersDatabase.instanceHolder.instance?.close()
        TimersDatabase.instanceHolder.instance = null
    }

    /**
     * Gives up after 500 rounds: each round runs the main looper's pending work, then checks the
     * condition, then sleeps 10 ms, so about 5 seconds of real waiting.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met")
    }

    /**
     * A timer named "t" with 60000 ms per player and the same increment for both players; the type
     * follows IncrementType's order (0 delay, 1 Bronstein, 2 Fischer, 3 none).
     */
    private fun timer(type: Int, interval: Long, hourglass: Boolean = false) = ChessTimer(
        "t", false, hourglass, false, 60000L, 60000L, null, null, null,
        Increment(type, 1, interval), Increment(type, 1, interval))

    /**
     * Selecting the timer and resetting both players' stages makes the player clocks start from
     * that timer's times and increments.
     */
    private fun viewModelWith(timer: ChessTimer) = TimersViewModel().apply {
        selectedTimer = timer
        resetStages(getPlayerOneTimer(), getPlayerTwoTimer())
    }

    @Test
    fun firstStartStoresTheSixPresetsAndSelectsOne() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dao = TimersDatabase.getInstance(activity).timerDao()
        val viewModel = activity.viewModelLazy.value
        // The presets are stored in the background on first start, so the test waits until a
        // selection has been written.
        waitFor { runBlocking { dao.getSelectedTimerName() } != null }
        assertEquals(6, runBlocking { dao.getTimersCount() })
        val first = TimerPresets.presets.first().name
        assertEquals(first, runBlocking { dao.getSelectedTimerName() })
        assertEquals(first, viewModel.selectedTimer.name)
    }

    @Test
    fun selectionSurvivesANewViewModel() {
        val viewModel = TimersViewModel()
        runBlocking { viewModel.loadTimers() }
        val chosen = viewModel.timers[2]
        viewModel.setSelectedTimer(chosen.name)
        // The selection is written in the background; the second view model must not load until it
        // is stored.
        waitFor { runBlocking { viewModel.database.timerDao().getSelectedTimerName() } == chosen.name }
        val next = TimersViewModel()
        runBlocking { next.loadTimers() }
        assertEquals(chosen, next.selectedTimer)
        // The new view model's clock must also start from the chosen timer's time, not only name
        // it.
        assertEquals(chosen.play1Mill, next.getPlayerOneTimer().countdown.remaining.value)
    }

    @Test
    fun clockCountsDownAndCallsItsFinish() {
        val player = viewModelWith(timer(3, 0L)).getPlayerOneTimer()
        var finished = false
        player.countdown.onTimeUp = { finished = true }
        player.countdown.running = true
        // Type 3 adds nothing, so only the countdown moves: after 1 s of looper time it shows
        // about 59000 (±20), and the other 60 s take it past zero.
        player.countdown.start()
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(59000.0, player.countdown.remaining.value!!.toDouble(), 20.0)
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(true, finished)
    }

    @Test
    fun incrementsAndStageTimeAreAdded() {
        // Fischer (2): the interval from the starting move on, plus the next stage's time.
        val fischer = viewModelWith(timer(2, 5000L))
        val p1 = fischer.getPlayerOneTimer()
        p1.countdown.remaining.value = 40000L
        p1.moveCount.value = 1
        fischer.incrementStages(true, false, 1800000L, p1)
        // 40000 + 5000 increment + 1800000 stage time = 1845000.
        assertEquals(1845000L, p1.countdown.remaining.value)

        // Bronstein (1): the time used comes back, at most the interval.
        val bronstein = viewModelWith(timer(1, 5000L))
        val b1 = bronstein.getPlayerOneTimer()
        val b2 = bronstein.getPlayerTwoTimer()
        b1.countdown.remaining.value = 58000L
        b2.countdown.remaining.value = 50000L
        // Both clocks started at 60000: b1 used 2000, all returned, giving 60000; b2 used 10000,
        // capped at 5000, giving 55000.
        bronstein.incrementStages(true, false, 0L, b1, b2)
        assertEquals(60000L, b1.countdown.remaining.value)
        assertEquals(55000L, b2.countdown.remaining.value)

        // Hourglass: the waiting player gets the total less the running player's time.
        val hourglass = viewModelWith(timer(3, 0L, hourglass = true))
        val h1 = hourglass.getPlayerOneTimer()
        h1.runningState.value = true
        h1.countdown.remaining.value = 45000L
        // The total is 2 × 60000 = 120000, so player two gets 120000 − 45000 = 75000; no player is
        // passed, so the running state picks who moved.
        hourglass.incrementStages(false, false, 0L)
        assertEquals(75000L, hourglass.getPlayerTwoTimer().countdown.remaining.value)
    }

    @Test
    fun delayRunsBeforeTheMainClock() {
        val player = viewModelWith(timer(0, 3000L)).getPlayerOneTimer()
        player.countdown.running = true
        player.incrementTimer.start()
        // After 2900 ms the 3000 ms delay has not run out, so the main clock is still untouched.
        ShadowLooper.idleMainLooper(2900, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(60000L, player.countdown.remaining.value)
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(0L, player.incrementTimer.timeLeft.value)
        // At 4000 ms the delay has ended and the main clock has run about 1000 ms, so it shows
        // about 59000 (±120).
        assertEquals(59000.0, player.countdown.remaining.value!!.toDouble(), 120.0)
    }

    @Test
    fun version5DatabaseOpensAtVersion6WithItsTimers() {
        val context = RuntimeEnvironment.getApplication()
        val file = context.getDatabasePath("chess_timers.db")
        file.parentFile!!.mkdirs()
        // The file is written with the raw version 5 schema and closed by use before
        // TimersDatabase opens it, so opening it migrates it.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `timers` (`name` TEXT NOT NULL, `is_fide` INTEGER NOT NULL DEFAULT 0, `is_tpm` INTEGER NOT NULL DEFAULT 0, `player_1_time` INTEGER NOT NULL DEFAULT 600000, `player_2_time` INTEGER NOT NULL DEFAULT 600000, `3stage3` INTEGER, `1time` INTEGER, `1moves` INTEGER, `2time` INTEGER, `2moves` INTEGER, `1type` INTEGER NOT NULL, `1incrementInterval` INTEGER NOT NULL, `2type` INTEGER NOT NULL, `2incrementInterval` INTEGER NOT NULL, `is_hourglass` INTEGER NOT NULL DEFAULT 0, `1startingFromMove` INTEGER NOT NULL DEFAULT 0, `2startingFromMove` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`name`))")
            db.execSQL("CREATE TABLE `selected_timer` (`id` INTEGER NOT NULL, `selectNameId` TEXT NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("INSERT INTO timers (name, player_1_time, player_2_time, `1type`, `1incrementInterval`, `2type`, `2incrementInterval`) VALUES (?, 90000, 90000, 2, 3000, 2, 3000)", arrayOf("Mine"))
            db.version = 5
        }
        // The row written as version 5 must still be readable after the migration, with its time
        // and Fischer increment.
        val kept = runBlocking { TimersDatabase.getInstance(context).timerDao().getTimer("Mine") }!!
        assertEquals(90000L, kept.play1Mill)
        assertEquals(Increment(2, 1, 3000L), kept.increment1)
        assertEquals(6, TimersDatabase.getInstance(context).openHelper.readableDatabase.version)
    }
}
