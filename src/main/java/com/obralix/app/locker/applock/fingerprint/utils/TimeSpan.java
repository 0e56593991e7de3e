package com.obralix.app.locker.applock.fingerprint.utils;

import java.util.concurrent.TimeUnit;

public class TimeSpan {

    /**
     * Milliseconds in the given number of seconds.
     */
    public static long fromSeconds(int seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }
}
