/*
 * Static pass-throughs that send debug and error messages to Timber.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import timber.log.Timber;

public class AppLogger {

    public static void d(String message) {
        Timber.d(message);
    }

    public static void e(String message) {
        Timber.e(message);
    }
}
