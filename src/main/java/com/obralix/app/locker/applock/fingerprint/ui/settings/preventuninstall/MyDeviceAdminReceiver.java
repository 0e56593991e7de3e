package com.obralix.app.locker.applock.fingerprint.ui.settings.preventuninstall;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin, named by PolicyManager and declared in the manifest.
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {
}
