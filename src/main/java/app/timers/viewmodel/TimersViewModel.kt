/*
 * Holds the chess-clock state: the timer list, the selected timer, and two lazily built player
 * timers derived from that selection. loadTimers seeds the database with presets when it is empty,
 * then restores the selection and the list. setSelectedTimer picks a timer by name, saves the
 * choice on the IO dispatcher and calls resetStages, which rebuilds each player's countdown and
 * delay alarm. incrementStages runs between moves: it stops each given timer, adds its Bronstein
 * or Fischer increment plus any extra time, and for hourglass timers first recomputes the waiting
 * player's countdown. Since the player timers are built on first access, selectedTimer must be set
 * before that.
 */
package app.timers.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import countdown.Countdown
import countdown.CountdownAlarm
import giulio.di.maria.elralio.R
import giulio.di.maria.elralio.timersdata.table.TimersDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import timer.ChessTimer
import timer.Increment
import timer.SelectedTimer
import app.timers.PlayerTimer
import app.timers.TimerPresets
import app.media.AppContext.getBaseApplication
import app.media.AppContext.getString

class TimersViewModel : ViewModel() {

    // State variables
    @JvmField
    var ratingThanksOpen = false
    @JvmField
    var selectedIndex: Int? = null
    @JvmField
    var timers: ArrayList<ChessTimer> = ArrayList(TimerPresets.presets)
    /**
     * This reads timers, so it must be declared after that field; first() throws if the preset
     * list is empty.
     */
    @JvmField
    var selectedTimer: ChessTimer = timers.first()

    // Database
    val database = TimersDatabase.getInstance(getBaseApplication())

    // Player timers
    private val playerOneTimerLazy = lazy { createPlayerTimer(1) }
    private val playerTwoTimerLazy = lazy { createPlayerTimer(2) }

    // Other properties
    @JvmField
    var isFirstStart = true
    @JvmField
    val selectionMode = MutableLiveData(false)
    var currentStageIndex = 0
    @JvmField
    var editingTimerName = ""

    /**
     * Both durations are 5 * 60 * 1000 = 300000 ms, with default increments for each player.
     */
    @JvmField
    val defaultTimer = ChessTimer(
        "5 ${getString(R.string.minutes)}",
        false,
        false,
        false,
        5 * 60 * 1000L,
        5 * 60 * 1000L,
        null,
        null,
        null,
        Increment(),
        Increment())

    // Seeds the presets on first run, then restores the selected timer and the timer list
    suspend fun loadTimers() {
        val dao = database.timerDao()
        // A non-zero count means the table was seeded earlier, so only the restore below runs.
        if (dao.getTimersCount() != 0) {
            // already seeded
        } else {
            TimerPresets.presets.forEach {
                dao.insertPreset(it)
            }
            dao.setSelectedTimer(SelectedTimer(TimerPresets.presets.first().name))
        }
        // If no selection is stored, this falls back to the first preset's name, and to the preset
        // object itself if no stored timer has that name.
        val selectedName = dao.getSelectedTimerName() ?: TimerPresets.presets.first().name
        selectedTimer = dao.getTimer(selectedName) ?: TimerPresets.presets.first()
        timers = ArrayList(dao.getAllTimers())
    }

    fun getPlayerOneTimer(): PlayerTimer {
        return playerOneTimerLazy.value
    }

    fun getPlayerTwoTimer(): PlayerTimer {
        return playerTwoTimerLazy.value
    }

    /**
     * Player one is checked first, and a null runningState counts as not running.
     */
    fun getActiveStageIndex(): Int {
        return if (getPlayerOneTimer().runningState.value == true) {
            1
        } else if (getPlayerTwoTimer().runningState.value == true) {
            2
        } else {
            0
        }
    }

    /**
     * Integer division cuts both values to whole tens. For example, a total of 600000 and a stage
     * of 123456 give (60000 - 12345) * 10 = 476550.
     */
    fun getTimeDifference(stageSeconds: Long): Long? {
        if (selectedTimer.isHourglass) {
            return (getTotalTime() / 10 - stageSeconds / 10) * 10
        }
        return null
    }

    fun getTotalTime(): Long {
        return selectedTimer.play1Mill + selectedTimer.play2Mill
    }

    fun createPlayerTimer(playerNumber: Int): PlayerTimer {
        var duration = if (playerNumber == 1) selectedTimer.play1Mill else selectedTimer.play2Mill
        val increment = if (playerNumber == 1) selectedTimer.increment1 else selectedTimer.increment2
        // A Fischer increment starting at move 0 is granted up front. For example, 300000 ms with
        // a 2000 ms interval gives a 302000 ms countdown.
        if (increment.isFischer && increment.startingFromMove == 0) {
            duration += increment.incrementInterval
        }
        return PlayerTimer(
            Countdown(duration),
            increment,
            playerNumber
        )
    }

    fun incrementStages(
        hasIncrements: Boolean,
        isDelaySettingOverridden: Boolean,
        increments: Long,
        vararg playerTimers: PlayerTimer
    ) {
        // Hourglass recalculation
        if (selectedTimer.isHourglass) {
            // The waiting player gets the total time minus what the running player has left,
            // before the loop below stops any timers.
            val ongoingIndex = getActiveStageIndex()
            if (ongoingIndex != 0) {
                val playingTimer = if (ongoingIndex == 1) getPlayerOneTimer() else getPlayerTwoTimer()
                val pendingTimer = if (ongoingIndex == 2) getPlayerOneTimer() else getPlayerTwoTimer()
                // The running countdown must have a remaining value, since null throws here.
                val playingRemaining = playingTimer.countdown.remaining.value!!
                val pendingRemaining = getTimeDifference(playingRemaining)
                if (pendingRemaining != null) {
                    pendingTimer.countdown = Countdown(pendingRemaining, 10L)
                }
            }
        }

        playerTimers.forEach { st ->
            Logger.verbose("Stage increment is $increments", st)
            Logger.verbose("Is increment allowed? $hasIncrements", st)

            // Get current remaining time
            val remainingMillis = st.countdown.remaining.value ?: 0L
            st.countdown.cancel()
            st.countdown.remaining.value = remainingMillis
            st.almostOverSoundPlayed = false
            st.runningState.value = false

            // Calculate local increment based on delay type
            var localIncrement = 0L
            if (hasIncrements) {
                if (st.increment.isBronstein) {
                    // Give back the time used, at most the increment
                    val isDelayOver = (st.remainingMillis - st.increment.incrementInterval) < st.countdown.remaining.value!!
                    localIncrement = if (isDelayOver) {
                        st.remainingMillis - remainingMillis
                    } else {
                        st.increment.incrementInterval
                    }
                } else if (st.increment.isFischer) {
                    // A null move count becomes Int.MAX_VALUE, so the increment then always
                    // applies; otherwise it applies from startingFromMove onward.
                    val currentMoves = st.moveCount.value ?: Int.MAX_VALUE
                    localIncrement = if (currentMoves >= st.increment.startingFromMove) {
                        st.increment.incrementInterval
                    } else {
                        0L
                    }
                }
            }

            Logger.verbose("Local increment is $localIncrement", st)

            // Add increments
            val finalIncrements = if (increments >= 0) increments else 0L
            val totalIncrement = remainingMillis + localIncrement + finalIncrements
            st.countdown.remaining.value = totalIncrement
            // A fresh Countdown with the new total replaces the cancelled one. For example, 58000
            // + 2000 + 0 gives 60000.
            st.countdown = Countdown(totalIncrement, 10L)

            // Set delay countdown
            if (st.increment.isDelay) {
                // When overridden, the delay keeps the existing alarm's interval, which must be
                // non-null; otherwise it resets to the configured increment.
                val newDelayMillis = if (isDelaySettingOverridden) {
                    st.incrementTimer.interval.value!!
                } else {
                    st.increment.incrementInterval
                }
                st.incrementTimer.cancel()
                st.incrementTimer.interval.value = newDelayMillis
                st.incrementTimer = CountdownAlarm(newDelayMillis, st.countdown)
            }
        }
    }

    fun setSelectedTimer(chessTimerName: String) {
        // first throws if no timer has this name, before anything is saved or reset.
        selectedTimer = timers.first { timer ->
            timer.name == chessTimerName
        }
        // The save runs in the background, and the reset below does not wait for it.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                database.timerDao().setSelectedTimer(SelectedTimer(selectedTimer.name))
            }
        }
        // The getters create the player timers if they do not exist yet; resetStages then loads
        // the new selection into them.
        resetStages(getPlayerOneTimer(), getPlayerTwoTimer())
    }

    fun resetStages(vararg playerTimers: PlayerTimer) {
        isFirstStart = true
        currentStageIndex = 0

        playerTimers.forEach { st ->
            val timer = selectedTimer
            st.runningState.value = false
            st.countdown.cancel()
            st.almostOverSoundPlayed = false
            st.moveCount.value = 0
            st.finished = false

            // Each player takes its own increment and duration, with the same up-front Fischer
            // rule as createPlayerTimer.
            st.increment = if (st.playerNumber == 1) timer.increment1 else timer.increment2
            var duration = if (st.playerNumber == 1) timer.play1Mill else timer.play2Mill
            if (st.increment.isFischer && st.increment.startingFromMove == 0) {
                duration += st.increment.incrementInterval
            }
            // This is the baseline that Bronstein increments in incrementStages are measured
            // against.
            st.remainingMillis = duration

            st.countdown = Countdown(duration, 10L)

            // Initialize delay timer for type zero
            if (st.increment.isDelay) {
                // The old alarm is cancelled first, and the new one is tied to the countdown just
                // created.
                st.incrementTimer.cancel()
                val delayMillis = st.increment.incrementInterval
                val chronometer = st.countdown
                st.incrementTimer = CountdownAlarm(delayMillis, chronometer)
            }
        }
    }
}
