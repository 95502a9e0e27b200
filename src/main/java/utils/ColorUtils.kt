@file:JvmName("ColorUtils")

package utils

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** A stored background colour made opaque, so that the text over it is judged on what shows. */
fun backgroundIndex(color: Int): Int = color or -0x1000000

/** Black or white, whichever reads better over this colour. */
fun Int.resolveColor(): Int = if (ColorUtils.calculateLuminance(this) > 0.5) Color.BLACK else Color.WHITE

/** The colour moved [percent] % toward black (dark) or white (light): a waiting card's look. */
fun dimColor(color: Int, percent: Int, dark: Boolean): Int =
    ColorUtils.blendARGB(color, if (dark) Color.BLACK else Color.WHITE, percent / 100f)

/** The colour with [percent] % opacity. */
fun withAlpha(color: Int, percent: Int): Int = ColorUtils.setAlphaComponent(color, 255 * percent / 100)
