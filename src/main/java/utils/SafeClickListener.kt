package utils

import android.os.SystemClock
import android.view.View
import app.media.AppContext
import giulio.di.maria.elralio.R

/**
 * A click listener that drops taps coming sooner than R.integer.button_click_ms_delay after the last
 * tap it let through, so a double tap does not run [body] twice.
 */
fun View.setOnSafeClickListener(body: (View) -> Unit) {
    // Each call keeps its own last-tap time, captured by the listener.
    var lastClickMillis = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // 0 means no tap yet, so the first tap always passes. elapsedRealtime is monotonic, so a
        // wall-clock change cannot block taps.
        if (lastClickMillis == 0L || now - lastClickMillis >= AppContext.resources.getInteger(R.integer.button_click_ms_delay)) {
            lastClickMillis = now
            body(view)
        }
    }
}
