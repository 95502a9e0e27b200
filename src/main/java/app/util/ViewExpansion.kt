@file:JvmName("ViewExpansion")

package app.util

import android.view.View

/** Puts the view back in the layout; the parent's layout transition animates the change. */
fun expand(view: View) {
    view.visibility = View.VISIBLE
}

/** Takes the view out of the layout. */
fun collapse(view: View) {
    view.visibility = View.GONE
}
