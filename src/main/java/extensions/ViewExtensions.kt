/*
 * Forwards View receivers and varargs to the ColumnNames helpers and adds no logic of its own.
 */
package extensions

import android.view.View
import app.timer.util.ColumnNames

// The clock screen's names for the view helpers of app.timer.util.ColumnNames.

fun View.setClickListenerWithDelay(callback: (View) -> Any?) = ColumnNames.setOnClick(this, callback)

fun disableAll(vararg views: View) = ColumnNames.disableAll(*views)

fun View.disable() = ColumnNames.disable(this)

fun View.enable() = ColumnNames.enable(this)

fun View.hide(vararg others: View) = ColumnNames.setInvisible(this, *others)

fun View.show(vararg others: View) = ColumnNames.setVisible(this, *others)

/**
 * Every call passes the same fixed scales, flags and mask, so callers cannot tune them.
 */
fun View.applyInsetsListener() = ColumnNames.applyInsetsListener(this, 1.0, 1.0, 1.0, false, false, false, false, 0x1ff)
