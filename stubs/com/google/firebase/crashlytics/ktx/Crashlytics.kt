package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

/** Stand-in for the Crashlytics KTX accessor (not served here): one Crashlytics stand-in a process. */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = instance

private val instance = FirebaseCrashlytics()
