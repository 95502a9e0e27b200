package utils

import app.media.AppContext

/** This string resource's text. */
fun Int.resString(): String = AppContext.getString(this)

/** This string resource formatted with [args]. */
fun Int.resFormattedString(vararg args: Any): String = AppContext.getFormattedString(this, *args)

/** This integer resource, as a Long (durations in ms). */
fun Int.resLong(): Long = AppContext.resources.getInteger(this).toLong()
