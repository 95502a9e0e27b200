package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (not served here). Nothing is sent: each logged event is kept in
 * {@link #loggedEvents}, in order, so a test can read it.
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** Every event logged on this instance: its name and its parameters. */
    public final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    /** One instance for the whole process, whichever context asks. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new Pair<>(name, params));
    }
}
