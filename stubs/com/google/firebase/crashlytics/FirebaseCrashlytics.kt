package com.google.firebase.crashlytics

/**
 * Stand-in for Firebase Crashlytics (not served here). Nothing is collected or sent: it keeps the
 * collection setting it was given, so a test can read it (null until one is given).
 */
class FirebaseCrashlytics {

    var collectionEnabled: Boolean? = null
        private set

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }
}
