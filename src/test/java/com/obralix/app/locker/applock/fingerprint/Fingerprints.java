/*
 * Sets up the Robolectric device for fingerprint tests by turning on the fingerprint system
 * feature and the shadow manager's hardware flag, with either one enrolled fingerprint or none.
 */
package com.obralix.app.locker.applock.fingerprint;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * Gives the test device a fingerprint sensor, with or without an enrolled fingerprint.
 */
public final class Fingerprints {

    /**
     * A private constructor, so the class is used only through its static method.
     */
    private Fingerprints() {
    }

    public static ShadowFingerprintManager sensor(boolean enrolled) {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager must report the feature as well as the manager reporting hardware.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager manager = Shadow.extract(context.getSystemService(FingerprintManager.class));
        manager.setIsHardwareDetected(true);
        // For example, true gives one enrolled fingerprint, so the status reads READY_FOR_USE;
        // false gives none, so it reads NO_FINGERPRINT_ENROLLED.
        manager.setDefaultFingerprints(enrolled ? 1 : 0);
        return manager;
    }
}
