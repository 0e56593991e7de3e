/*
 * Keeps the lock settings, fingerprint use and a recovery email, in their own preferences file,
 * separate from DataManager's, and looks that file up through the context passed to each call.
 */
package com.obralix.lock.themes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lock settings: fingerprint use and the password-recovery email.
 */
public class ThemeModules {

    private static final String PREFS_NAME = "lock_themes";
    private static final String KEY_ENABLE_USE_FINGER_PRINT = "KEY_ENABLE_USE_FINGER_PRINT";
    private static final String KEY_RESTORE_EMAIL = "KEY_RESTORE_EMAIL";

    private static final ThemeModules sInstance = new ThemeModules();

    public static ThemeModules getInstance() {
        return sInstance;
    }

    private SharedPreferences getPreferences(Context context) {
        // No context is stored, so every call needs a valid one from the caller.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isEnableUseFingerPrint(Context context) {
        // Reads false until set, so fingerprint use is off by default.
        return getPreferences(context).getBoolean(KEY_ENABLE_USE_FINGER_PRINT, false);
    }

    public void setEnableUseFingerPrint(Context context, boolean enable) {
        getPreferences(context).edit().putBoolean(KEY_ENABLE_USE_FINGER_PRINT, enable).apply();
    }

    public void saveRestoreEmail(Context context, String email) {
        // The address is stored as given, without a format check here.
        getPreferences(context).edit().putString(KEY_RESTORE_EMAIL, email).apply();
    }
}
