/*
 * A single shared holder hands out one CheckPermissions object, and on each call a DataManager
 * built over the application instance.
 */
package com.obralix.app.locker.applock.fingerprint.data;

import com.obralix.app.locker.applock.fingerprint.BaseApplication;

/**
 * Hands out the app-wide modules, each over the application context.
 */
public class ApplicationModules {

    private static final ApplicationModules sInstance = new ApplicationModules();

    private final CheckPermissions mCheckPermissions = new CheckPermissions();

    public static ApplicationModules getInstant() {
        return sInstance;
    }

    public CheckPermissions getCheckPermissions() {
        return mCheckPermissions;
    }

    public DataManager getDataManager() {
        // This reads BaseApplication.getInstance on every call, so it must not run before the
        // application's onCreate.
        return DataManager.getInstance(BaseApplication.getInstance());
    }
}
