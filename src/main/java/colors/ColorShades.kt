@file:JvmName("ColorShades")

package colors

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** The colour moved [percent] % toward black (dark) or white (light): a waiting card's look. */
fun dimColor(color: Int, percent: Int, dark: Boolean): Int =
    ColorUtils.blendARGB(color, if (dark) Color.BLACK else Color.WHITE, percent / 100f)

/** The colour with [percent] % opacity. */
fun withAlpha(color: Int, percent: Int): Int = ColorUtils.setAlphaComponent(color, 255 * percent / 100)
