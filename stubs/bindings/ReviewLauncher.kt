package bindings

import android.app.Activity

/**
 * Stand-in for the Google Play in-app review (not served here). No review is ever available: each
 * request is kept in [requests] (the package name it was asked for) and answered at once through
 * the fallback.
 */
object ReviewLauncher {

    @JvmStatic
    val requests = mutableListOf<String>()

    @JvmStatic
    fun requestReview(activity: Activity, fallback: () -> Unit) {
        requests += activity.packageName
        fallback()
    }
}
