package extensions

import app.media.AppContext

/** This integer resource's value. */
fun Int.asInteger(): Int = AppContext.resources.getInteger(this)
