/*
 * Stand-in for Firebase JobDispatcher's Lifetime (the library is not served): how long a job stays
 * scheduled.
 */
package com.firebase.jobdispatcher;

public final class Lifetime {
    public static final int UNTIL_NEXT_BOOT = 1;
    public static final int FOREVER = 2;

    private Lifetime() {
    }
}
