package density

import app.media.AppContext

/** Pixels to density-independent pixels, as the falling icons use it (their sizes are in dp). */
fun Int.dp2px(): Float = this / AppContext.resources.displayMetrics.density
