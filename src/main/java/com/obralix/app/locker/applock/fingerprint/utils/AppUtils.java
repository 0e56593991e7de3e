/*
 * Stores and reads the setup-finished flag in DataManager's preferences.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import com.obralix.app.locker.applock.fingerprint.data.ApplicationModules;

public class AppUtils {

    private static final String KEY_APP_SETUP_FINISHED = "KEY_APP_SETUP_FINISHED";

    public static boolean isAppSetupFinished() {
        // Reads false until setAppSetupFinished has been called.
        return ApplicationModules.getInstant().getDataManager().getBoolean(KEY_APP_SETUP_FINISHED);
    }

    public static void setAppSetupFinished() {
        // Only writes true, so nothing here clears the flag.
        ApplicationModules.getInstant().getDataManager().saveBoolean(KEY_APP_SETUP_FINISHED, true);
    }
}
