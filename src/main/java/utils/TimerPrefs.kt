package utils

import android.content.Context
import android.content.SharedPreferences
import app.media.AppContext

/** The older screens' view of the app's settings (the keys the preference screens write). */
object TimerPrefs {

    val prefs: SharedPreferences
        get() = AppContext.getBaseApplication().let {
            it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
        }

    /** Tenths of a second shown. */
    fun isDecisecondsEnabled(): Boolean = prefs.getBoolean("TENTH", true)

    /** Hundredths shown, i.e. two fraction digits instead of one. */
    fun isSecondsEnabled(): Boolean = prefs.getBoolean("HUNTH", false)

    /** The check and checkmate buttons are shown. */
    fun getCheckAndCheckmate(): Boolean = prefs.getBoolean("CHECK_AND_CHECKMATE", true)

    /** The move counter is shown. */
    fun isMovesEnabled(): Boolean = prefs.getBoolean("MOVES", true)

    // The older preferences screen and clock name the same settings these ways.
    val preferences: SharedPreferences get() = prefs
    fun getMoves(): Boolean = isMovesEnabled()
    fun getTenths(): Boolean = isDecisecondsEnabled()
    fun getHundredths(): Boolean = isSecondsEnabled()
    fun isHidden(): Boolean = getCheckAndCheckmate()
}
