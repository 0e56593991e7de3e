/*
 * Stand-in for Firebase JobDispatcher's Trigger (the library is not served): the window, in
 * seconds from now, in which a job runs.
 */
package com.firebase.jobdispatcher;

public final class Trigger {
    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        return new Trigger(windowStart, windowEnd);
    }
}
