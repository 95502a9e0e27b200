package utils

import android.view.View
import app.timer.util.ColumnNames

/** Visibility helpers of the older preferences screen. */
object ViewUtils {
    /** VISIBLE or GONE. */
    fun showIf(view: View, show: Boolean) = ColumnNames.setVisible(view, show)

    /** VISIBLE or INVISIBLE, keeping the view's place in the preview card. */
    fun setVisibleIf(view: View, visible: Boolean) {
        // An INVISIBLE view still takes its layout space, so the preview card does not shift. Use
        // showIf to remove the view instead.
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
