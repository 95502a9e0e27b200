package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Stand-in for the app's Firebase Analytics events (Firebase is not served here). Nothing is sent:
 * each event the app logs is kept in [loggedEvents], in order, so a test can read it.
 */
object Analytics {

    /** The Firebase Analytics stand-in, once an activity has set it up. */
    @JvmStatic
    var firebaseAnalytics: FirebaseAnalytics? = null

    /** Every event logged: its name and its parameters. */
    @JvmStatic
    val loggedEvents = mutableListOf<Pair<String, Map<String, String>>>()

    @JvmStatic
    fun logEvent(name: String, params: Map<String, String>) {
        loggedEvents += name to params
    }
}
