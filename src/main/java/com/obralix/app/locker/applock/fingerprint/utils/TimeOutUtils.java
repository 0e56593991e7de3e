package com.obralix.app.locker.applock.fingerprint.utils;

import android.os.SystemClock;

import com.obralix.app.locker.applock.fingerprint.data.ApplicationModules;

public class TimeOutUtils {

    private static final String KEY_LAST_TIME_UNLOCKED_APP = "KEY_LAST_TIME_UNLOCKED_APP";
    private static final long JUST_UNLOCKED_PERIOD = TimeSpan.fromSeconds(5);

    /**
     * Records that the unlock screen has just unlocked the app.
     */
    public static void setAppLockHasJustBeenUnlocked() {
        ApplicationModules.getInstant().getDataManager().saveLong(KEY_LAST_TIME_UNLOCKED_APP, SystemClock.elapsedRealtime());
    }

    /**
     * Measured on the clock since boot, so a time recorded before a reboot never counts.
     */
    public static boolean isAppLockHasJustBeenUnlocked() {
        long lastTimeUnlocked = ApplicationModules.getInstant().getDataManager().getLong(KEY_LAST_TIME_UNLOCKED_APP);
        long elapsed = SystemClock.elapsedRealtime() - lastTimeUnlocked;
        return lastTimeUnlocked > 0 && elapsed >= 0 && elapsed < JUST_UNLOCKED_PERIOD;
    }
}
