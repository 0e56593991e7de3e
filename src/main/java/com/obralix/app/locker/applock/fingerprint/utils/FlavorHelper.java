/*
 * Picks build-dependent resources and indexes by testing the package name constant.
 * getFirstSetupImageBackground and indexThemeDefault first try the two flavor checks, then fall
 * back to getFlavorsValue, whose overloads both return their first argument and ignore the second.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import com.obralix.app.locker.applock.fingerprint.R;

public class FlavorHelper {

    /**
     * Resolves to 4 through getFlavorsValue, the same value indexThemeDefault's fallback gives.
     */
    int defaultThemeIndex = getFlavorsValue(4, 8);

    public FlavorHelper() {
    }

    /**
     * The first comparison is DEFAULT_PACKAGE_NAME with itself, so this always returns true.
     */
    public static boolean isAppLock2() {
        return Constants.DEFAULT_PACKAGE_NAME.equals(Constants.DEFAULT_PACKAGE_NAME) || Constants.DEFAULT_PACKAGE_NAME.equals(Constants.DEFAULT_PACKAGE_NAME + ".pro");
    }

    public static int getFirstSetupImageBackground() {
        if (isGalleryVaultFlavor()) {
            return R.drawable.bg11;
        } else if (isAppLockAndVaultFlavor()) {
            return R.drawable.bg1;
        } else {
            // With neither flavor check passing, this branch runs and yields bg5, the first
            // argument.
            return FlavorHelper.getFlavorsValue(R.drawable.bg5, R.drawable.bg9);
        }
    }

    public static int indexThemeDefault() {
        if (isGalleryVaultFlavor()) {
            return 10;
        } else if (isAppLockAndVaultFlavor()) {
            return 0;
        } else {
            // Traced through the fallback, this returns 4, which matches defaultThemeIndex.
            return FlavorHelper.getFlavorsValue(4, 8);
        }
    }

    public static boolean isGalleryVaultFlavor() {
        // The package name is shorter than the prefix, so this always returns false. The same holds
        // for isAppLockAndVaultFlavor.
        return Constants.DEFAULT_PACKAGE_NAME.startsWith(Constants.DEFAULT_PACKAGE_NAME + ".gallery.vault");

    }

    public static boolean isAppLockAndVaultFlavor() {
        return Constants.DEFAULT_PACKAGE_NAME.startsWith(Constants.DEFAULT_PACKAGE_NAME + ".private.photo.video.vault");
    }

    public static String getFlavorsValue(String gallery, String lock) {
        return gallery;
    }

    public static int getFlavorsValue(int gallery, int lock) {
        return gallery;
    }
}
