package density

import app.media.AppContext

/** Pixels to density-independent pixels, as the falling icons use it (their sizes are in dp). */
fun Int.px2dp(): Float = this / AppContext.resources.displayMetrics.density
