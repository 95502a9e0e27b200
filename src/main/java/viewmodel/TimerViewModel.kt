package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import giulio.di.maria.chessclock.MainActivity
import model.ChessTimer
import model.ChessTimersDatabase
import timer.IncrementType
import timers.PlayerTimer
import utils.TimerPrefs

/**
 * The view model of the older screens (clock, timer list, add screen, preferences, stats), shared
 * through the activity: the stored timers, the selected one and the two player clocks built from it.
 */
class TimerViewModel(application: Application) : AndroidViewModel(application) {

    val database = ChessTimersDatabase(application)
    var chessTimers: MutableList<ChessTimer> = mutableListOf()
    var selectedTimerIndex = 0
    val selectedChessTimer: ChessTimer
        get() = chessTimers.getOrNull(selectedTimerIndex) ?: DEFAULT_TIMER

    /** The list is in delete (selection) mode. */
    val deleteMode = MutableLiveData(false)
    var openedFromMain = false
    var tutorialRunning = false
    var chessTimerToModify: ChessTimer? = null
    /** Name of the timer being edited on the add screen, null when adding. */
    var workerID: String? = null
    var isOpenFromNotification = false

    var lastLoser: Int? = null
    var paused = true
    var turn = 0
    /**
     * This is built during construction, before any load, so it starts from DEFAULT_TIMER.
     * clocks() replaces it whenever the clocks are rebuilt.
     */
    var clockSettings = ClockSettings(selectedChessTimer)
        private set
    private var players: Pair<PlayerTimer, PlayerTimer>? = null

    fun loadData() {
        loadChessTimers()
    }

    /** Reads the stored timers and the stored selection; the clocks follow the selected timer. */
    fun loadChessTimers() {
        val stored = database.chessTimerDao().getAll()
        val selectedName = TimerPrefs.preferences.getString(SELECTED_KEY, null)
        // The list and index are replaced together under the lock, while the database read stays
        // outside it.
        synchronized(this) {
            chessTimers = stored.toMutableList()
            // A missing or unknown stored name gives -1, which is coerced to the first timer.
            selectedTimerIndex = chessTimers.indexOfFirst { it.name == selectedName }.coerceAtLeast(0)
        }
    }

    fun setSelectedTimer(name: String) {
        // An unknown name selects the first timer, but the unknown name is still stored.
        selectedTimerIndex = chessTimers.indexOfFirst { it.name == name }.coerceAtLeast(0)
        TimerPrefs.preferences.edit().putString(SELECTED_KEY, name).apply()
        // Dropping the clocks makes the next player1() or player2() build fresh ones from the new
        // selection, and the turn state resets with them.
        players = null
        lastLoser = null
        turn = 0
        paused = true
    }

    fun player1(): PlayerTimer = clocks().first

    fun player2(): PlayerTimer = clocks().second

    /**
     * The clocks are built on first use and cached. Both clocks and clockSettings come from the
     * same selected timer.
     */
    private fun clocks(): Pair<PlayerTimer, PlayerTimer> = players ?: selectedChessTimer.let { timer ->
        clockSettings = ClockSettings(timer)
        Pair(
            PlayerTimer(MainActivity.ChessTimer(timer.player1Time, TICK_MILLIS), delayOf(timer.player1Increment), 1),
            PlayerTimer(MainActivity.ChessTimer(timer.player2Time, TICK_MILLIS), delayOf(timer.player2Increment), 2)
        ).also { players = it }
    }

    /**
     * Only a Delay increment becomes a ticker delay. Bronstein, Fischer and None give 0, so
     * hasTicker is false for them.
     */
    private fun delayOf(increment: model.Increment) =
        if (increment.type == IncrementType.Delay.ordinal) increment.value else 0L

    /**
     * Stops the given clocks. [setStageDelay] (ms) is added to each; with [restartLast] the clock
     * that has just moved also gets its Fischer increment. [playSound] is the caller's choice of
     * sound, which it plays itself.
     */
    fun pause(restartLast: Boolean, playSound: Boolean, setStageDelay: Long?, vararg playerTimer: PlayerTimer) {
        // With no players passed, nothing is stopped.
        for (player in playerTimer) {
            val increment = if (player.playerNumber == 1) selectedChessTimer.player1Increment else selectedChessTimer.player2Increment
            // For example, a Fischer increment of 5000 with setStageDelay 1_800_000 adds 1_805_000
            // to a clock with restartLast, and 1_800_000 without it.
            val fischer = if (restartLast && increment.type == IncrementType.Fischer.ordinal) increment.value else 0L
            player.stop((setStageDelay ?: 0L) + fischer)
        }
    }

    /** The stage settings of the selected timer (the older timers have none) and its first time. */
    class ClockSettings(timer: ChessTimer) {
        val enabled = false
        val stage1: Stage? = null
        val stage2: Stage? = null
        val stage3Moves: Long? = null
        /**
         * Only player 1's time and delay are read here.
         */
        val initialTimeLimits = timer.player1Time
        val delayMillis = if (timer.player1Increment.type == IncrementType.Delay.ordinal) timer.player1Increment.value else 0L
    }

    /** One stage of a FIDE timer: its moves and the time it adds. */
    class Stage(val moves: Int, val millis: Long)

    private companion object {
        /**
         * A 10 ms tick is fine enough for the hundredths display.
         */
        const val TICK_MILLIS = 10L
        /**
         * The preference key holding the selected timer's name.
         */
        const val SELECTED_KEY = "OLD_SELECTED_TIMER"
        /**
         * Used while no stored timer is at the selected index.
         */
        val DEFAULT_TIMER = ChessTimer("5 min", 300_000L, 300_000L)
    }
}
