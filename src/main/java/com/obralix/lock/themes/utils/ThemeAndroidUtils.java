/*
 * Reduces FingerprintManagerCompat's two checks to a single FingerPrintStatus.
 */
package com.obralix.lock.themes.utils;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public class ThemeAndroidUtils {

    public static FingerPrintStatus myFingerPrintStatus(Context context) {
        FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
        // Hardware is checked first, so a device with no sensor reports NO_HARDWARE whatever its
        // enrolment.
        if (!fingerprintManager.isHardwareDetected()) {
            return FingerPrintStatus.NO_HARDWARE;
        }
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            return FingerPrintStatus.NO_FINGERPRINT_ENROLLED;
        }
        return FingerPrintStatus.READY_FOR_USE;
    }
}
