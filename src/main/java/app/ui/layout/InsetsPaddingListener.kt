/*
 * Turns system-bar and display-cutout insets into padding or margins for the view. Each side uses
 * either the cutout alone, or the bar plus the cutout with the cutout taken off again where both
 * are nonzero. That value is multiplied by a per-side scale and truncated. If any apply flag is
 * set, only the flagged margins change; otherwise all four values become padding.
 */
package app.ui.layout

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingListener(
    val useCutoutOnly: Boolean,
    val leftScale: Double,
    val topScale: Double,
    val rightScale: Double,
    val bottomScale: Double,
    val applyBottom: Boolean,
    val applyLeft: Boolean,
    val applyRight: Boolean,
    val consumeInsets: Boolean
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets).getInsets(WindowInsetsCompat.Type.systemBars())
        val cutout = windowInsets.displayCutout
        val cutoutLeft = cutout?.safeInsetLeft ?: 0
        val cutoutTop = cutout?.safeInsetTop ?: 0
        val cutoutRight = cutout?.safeInsetRight ?: 0
        val cutoutBottom = cutout?.safeInsetBottom ?: 0
        // For example, bar top 60 and cutout top 60 first sum to 120 and are then reduced back to
        // 60. Bar top 60 with no cutout stays 60.
        val paddingData =
            if (useCutoutOnly)
                PaddingInsets(
                    cutoutLeft,
                    cutoutTop,
                    cutoutRight,
                    cutoutBottom
                )
            else
                PaddingInsets(
                    cutoutLeft + insets.left,
                    cutoutTop + insets.top,
                    cutoutRight + insets.right,
                    cutoutBottom + insets.bottom
                ).let {
                    // For cases where view is rendered under the status/navigation bar where
                    // cutout insets are also set, avoid applying both at once.
                    PaddingInsets(
                        if (cutoutLeft > 0 && insets.left > 0) it.left - cutoutLeft else it.left,
                        if (cutoutTop > 0 && insets.top > 0) it.top - cutoutTop else it.top,
                        if (cutoutRight > 0 && insets.right > 0) it.right - cutoutRight else it.right,
                        if (cutoutBottom > 0 && insets.bottom > 0) it.bottom - cutoutBottom else it.bottom
                    )
                }
        // The result is truncated toward zero: 63 px with scale 0.5 gives 31.
        var scaledLeft = (paddingData.left * leftScale).toInt()
        // scaledTop is used only by setPadding; the margin branch always keeps the current top
        // margin.
        val scaledTop = (paddingData.top * topScale).toInt()
        var scaledRight = (paddingData.right * rightScale).toInt()
        var scaledBottom = (paddingData.bottom * bottomScale).toInt()
        if (applyBottom || applyLeft || applyRight) {
            // -1 keeps the view's current margin on that side
            if (!applyBottom) scaledBottom = -1
            if (!applyLeft) scaledLeft = -1
            if (!applyRight) scaledRight = -1
            // This cast throws if the view's layout params are not MarginLayoutParams.
            view.layoutParams.let { params ->
                (params as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        if (scaledLeft == -1) params.leftMargin else scaledLeft,
                        params.topMargin,
                        if (scaledRight == -1) params.rightMargin else scaledRight,
                        if (scaledBottom == -1) params.bottomMargin else scaledBottom
                    )
                }.let { marginLayoutParams ->
                    view.layoutParams = marginLayoutParams
                }
            }
        } else {
            // Padding replaces all four sides, so any padding set elsewhere is overwritten.
            view.setPadding(scaledLeft, scaledTop, scaledRight, scaledBottom)
        }
        // Returning CONSUMED marks the insets as used so they are not passed further; otherwise
        // the original insets are returned unchanged.
        return if (consumeInsets) WindowInsets.CONSUMED else windowInsets
    }
}
