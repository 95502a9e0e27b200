package app.ui.layout

/** The four sides, in pixels, that InsetsPaddingListener applies. */
data class PaddingInsets(val left: Int, val top: Int, val right: Int, val bottom: Int)
