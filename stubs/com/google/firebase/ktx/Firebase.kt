package com.google.firebase.ktx

/**
 * Stand-in for the Firebase KTX entry object (not served here): the receiver of the service
 * extensions, such as `Firebase.crashlytics`.
 */
object Firebase
