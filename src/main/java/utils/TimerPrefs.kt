package utils

import android.content.Context
import android.content.SharedPreferences
import app.media.AppContext

/** The older screens' view of the app's settings (the keys the preference screens write). */
object TimerPrefs {

    /**
     * The preferences are looked up on every access and never cached.
     */
    val preferences: SharedPreferences
        get() = AppContext.getBaseApplication().let {
            // This is the file name and mode that PreferenceManager's default shared preferences
            // use, so these keys match what the preference screens write.
            it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
        }

    /** Tenths of a second shown. */
    fun isDecisecondsEnabled(): Boolean = preferences.getBoolean("TENTH", true)

    /** Hundredths shown, i.e. two fraction digits instead of one. */
    fun isHundredthsEnabled(): Boolean = preferences.getBoolean("HUNTH", false)

    /** The check and checkmate buttons are shown. */
    fun getCheckAndCheckmate(): Boolean = preferences.getBoolean("CHECK_AND_CHECKMATE", true)

    /** The move counter is shown. */
    fun isMovesEnabled(): Boolean = preferences.getBoolean("MOVES", true)
}
