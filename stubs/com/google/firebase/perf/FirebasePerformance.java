package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Performance Monitoring (not served here). Nothing is sent: each trace it
 * makes is kept in {@link #traces}, so a test can read it.
 */
public final class FirebasePerformance {

    private static final FirebasePerformance instance = new FirebasePerformance();

    /** Every trace made, in order. */
    public final List<Trace> traces = new ArrayList<>();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return instance;
    }

    public synchronized Trace newTrace(String name) {
        Trace trace = new Trace(name);
        traces.add(trace);
        return trace;
    }
}
