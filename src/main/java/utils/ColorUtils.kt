@file:JvmName("ColorUtils")

package utils

import android.graphics.Color
import androidx.core.graphics.ColorUtils

/** A stored background colour made opaque, so that the text over it is judged on what shows. */
fun opaque(color: Int): Int = color or -0x1000000

/** Black or white, whichever reads better over this colour. */
fun Int.resolveColor(): Int = if (ColorUtils.calculateLuminance(this) > 0.5) Color.BLACK else Color.WHITE
