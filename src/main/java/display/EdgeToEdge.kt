package display

import android.os.Build
import app.media.AppContext

/** Edge-to-edge drawing: from Android 15 the system draws every window behind its bars. */
object EdgeToEdge {
    /**
     * Evaluated once, when the object is first used.
     */
    @JvmField
    val isEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM

    /**
     * For example, 16 dp at density 2.0 gives 32 px.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp * AppContext.resources.displayMetrics.density
}
