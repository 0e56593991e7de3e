/*
 * Wraps DevicePolicyManager with the component of MyDeviceAdminReceiver so callers can test
 * whether that receiver is an active device admin.
 */
package com.obralix.app.locker.applock.fingerprint.ui.settings.preventuninstall;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

/**
 * Whether the app is a device admin, which keeps it from being uninstalled.
 */
public class PolicyManager {

    private final DevicePolicyManager mDevicePolicyManager;
    private final ComponentName mAdminComponent;

    /**
     * Building the ComponentName from the context's package keeps the admin check tied to this
     * app's own receiver.
     */
    private PolicyManager(Context context) {
        mDevicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        mAdminComponent = new ComponentName(context, MyDeviceAdminReceiver.class);
    }

    /**
     * Returns a new object on every call, each built over the application context.
     */
    public static PolicyManager getInstance(Context context) {
        return new PolicyManager(context.getApplicationContext());
    }

    /**
     * The answer is read from the system on each call and never cached here.
     */
    public boolean isAdminActive() {
        return mDevicePolicyManager.isAdminActive(mAdminComponent);
    }

    public ComponentName getAdminComponent() {
        return mAdminComponent;
    }
}
