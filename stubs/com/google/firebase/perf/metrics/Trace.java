package com.google.firebase.perf.metrics;

/**
 * Stand-in for a Firebase Performance trace (not served here). It measures nothing and sends
 * nothing: it keeps its name and whether it was started and stopped, so a test can read them.
 */
public final class Trace {

    public final String name;
    public boolean started;
    public boolean stopped;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        stopped = true;
    }
}
