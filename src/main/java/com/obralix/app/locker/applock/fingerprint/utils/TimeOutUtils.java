package com.obralix.app.locker.applock.fingerprint.utils;

import io.paperdb.Paper;

public class TimeOutUtils {

    private static final String KEY_LAST_TIME_UNLOCKED_APP = "KEY_LAST_TIME_UNLOCKED_APP";
    private static final long JUST_UNLOCKED_PERIOD = TimeSpan.fromSeconds(5);

    /**
     * Records that the unlock screen has just unlocked the app.
     */
    public static void setAppLockHasJustBeenUnlocked() {
        Paper.book().write(KEY_LAST_TIME_UNLOCKED_APP, System.currentTimeMillis());
    }

    public static boolean isAppLockHasJustBeenUnlocked() {
        long lastTimeUnlocked = Paper.book().read(KEY_LAST_TIME_UNLOCKED_APP, 0L);
        long elapsed = System.currentTimeMillis() - lastTimeUnlocked;
        return elapsed >= 0 && elapsed < JUST_UNLOCKED_PERIOD;
    }
}
