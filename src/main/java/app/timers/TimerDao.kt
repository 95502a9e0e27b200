package app.timers

import timer.ChessTimer
import timer.SelectedTimer

/** The timers DAO as its Kotlin callers suspend on it; TimerRepository is its implementation. */
interface TimerDao {
    suspend fun insertPreset(chessTimer: ChessTimer)

    /**
     * With vararg, several timers go in one call, and a call with no arguments also compiles.
     */
    suspend fun deleteTimer(vararg chessTimers: ChessTimer)

    suspend fun setSelectedTimer(selectedTimer: SelectedTimer)

    suspend fun getSelectedTimerName(): String?

    suspend fun getAllTimers(): List<ChessTimer>

    suspend fun getTimersCount(): Int

    suspend fun getTimer(name: String): ChessTimer?
}
