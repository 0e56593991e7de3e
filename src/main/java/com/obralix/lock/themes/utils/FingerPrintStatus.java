/*
 * The three fingerprint states that ThemeAndroidUtils reports, checked in the order listed.
 */
package com.obralix.lock.themes.utils;

public enum FingerPrintStatus {
    NO_HARDWARE,
    NO_FINGERPRINT_ENROLLED,
    READY_FOR_USE
}
