/*
 * Keeps all timers as one JSON array under a single preferences key. Every read parses the whole
 * array, and every change rewrites it. A timer's name serves as its key. getAll, insert and delete
 * are synchronized on the DAO, so their read-modify-write steps do not interleave with each other.
 */
package model

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * The older screens' store of timers: one JSON list in the app's private "old_chess_timers"
 * preferences, kept in list order.
 */
class ChessTimersDatabase(context: Context) {

    private val dao = ChessTimerDao(context.getSharedPreferences("old_chess_timers", Context.MODE_PRIVATE))

    fun chessTimerDao(): ChessTimerDao = dao
}

class ChessTimerDao(private val prefs: android.content.SharedPreferences) {

    @Synchronized
    fun getAll(): List<ChessTimer> {
        // A missing key reads as an empty list. An entry that lacks a field makes getString,
        // getLong or getInt throw JSONException.
        val array = JSONArray(prefs.getString(KEY, "[]"))
        return (0 until array.length()).map { index ->
            val json = array.getJSONObject(index)
            ChessTimer(
                json.getString("name"),
                json.getLong("player1Time"),
                json.getLong("player2Time"),
                Increment(json.getInt("player1IncrementType"), json.getLong("player1Increment")),
                Increment(json.getInt("player2IncrementType"), json.getLong("player2Increment"))
            )
        }
    }

    /**
     * Returns the first match in list order, or null when no timer has that name.
     */
    fun getByName(name: String): ChessTimer? = getAll().firstOrNull { it.name == name }

    @Synchronized
    fun insert(chessTimer: ChessTimer) {
        // Replaces by name and moves the timer to the end. For example, inserting a changed B into
        // [A, B] gives [A, B], and inserting C then gives [A, B, C]. If a stored timer's name is
        // changed before insert, the entry under the old name stays.
        save(getAll().filter { it.name != chessTimer.name } + chessTimer)
    }

    @Synchronized
    fun delete(chessTimer: ChessTimer?) {
        // Null does nothing; every entry with that name is removed.
        if (chessTimer != null) save(getAll().filter { it.name != chessTimer.name })
    }

    private fun save(timers: List<ChessTimer>) {
        val array = JSONArray()
        for (timer in timers) {
            array.put(
                JSONObject()
                    .put("name", timer.name)
                    .put("player1Time", timer.player1Time)
                    .put("player2Time", timer.player2Time)
                    .put("player1IncrementType", timer.player1Increment.type)
                    .put("player1Increment", timer.player1Increment.value)
                    .put("player2IncrementType", timer.player2Increment.type)
                    .put("player2Increment", timer.player2Increment.value)
            )
        }
        // commit writes synchronously, so the next getAll sees the change.
        prefs.edit().putString(KEY, array.toString()).commit()
    }

    private companion object {
        const val KEY = "timers"
    }
}
