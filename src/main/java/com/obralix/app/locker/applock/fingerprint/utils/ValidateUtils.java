/*
 * Checks an address against Android's built-in email pattern, requiring the whole string to match.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import android.util.Patterns;

public class ValidateUtils {

    public static boolean isEmailFormat(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
