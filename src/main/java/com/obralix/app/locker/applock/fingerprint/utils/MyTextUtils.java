/*
 * Treats both null and "" as empty.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

public class MyTextUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
