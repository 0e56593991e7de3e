/*
 * Drives the unlock screen shown on returning to the app, using Robolectric's fingerprint shadow
 * to report a recognised or rejected finger. A recognised finger finishes the screen and opens a
 * short just-unlocked window in TimeOutUtils that later closes. A rejected one shows a message and
 * keeps the screen. Without the app's fingerprint setting on, the screen finishes at once.
 */
package com.obralix.app.locker.applock.fingerprint.ui.unlock_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.obralix.app.locker.applock.fingerprint.Fingerprints;
import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.utils.TimeOutUtils;
import com.obralix.lock.themes.ThemeModules;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class UnlockAppOnResume2ActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Turns on both the sensor, through Fingerprints.sensor, and the app's own fingerprint
     * setting. It returns the shadow so the test can make an authentication succeed or fail.
     */
    private ShadowFingerprintManager usableFingerprint() {
        ShadowFingerprintManager fingerprint = Fingerprints.sensor(true);
        ThemeModules.getInstance().setEnableUseFingerPrint(context, true);
        return fingerprint;
    }

    private static UnlockAppOnResume2Activity show() {
        return Robolectric.buildActivity(UnlockAppOnResume2Activity.class).setup().get();
    }

    @Test
    public void recognisedFingerprintUnlocksForAShortMoment() {
        ShadowFingerprintManager fingerprint = usableFingerprint();
        UnlockAppOnResume2Activity activity = show();
        assertFalse(activity.isFinishing());
        assertFalse(TimeOutUtils.isAppLockHasJustBeenUnlocked());

        // The success callback is delivered through the main looper, so the idle that follows is
        // needed before the screen is seen finishing.
        fingerprint.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(TimeOutUtils.isAppLockHasJustBeenUnlocked());

        // Six seconds after the unlock, the just-unlocked flag must already be off, so its window
        // is shorter than that.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        assertFalse(TimeOutUtils.isAppLockHasJustBeenUnlocked());
    }

    @Test
    public void rejectedFingerprintKeepsTheScreenAndBackLeavesTheApp() {
        ShadowFingerprintManager fingerprint = usableFingerprint();
        UnlockAppOnResume2Activity activity = show();
        fingerprint.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(context.getString(R.string.msg_fingerprint_not_recognized),
                ((TextView) activity.findViewById(R.id.tv_message)).getText().toString());

        // Back closes the screen but does not count as an unlock.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(TimeOutUtils.isAppLockHasJustBeenUnlocked());
    }

    @Test
    public void withoutAUsableFingerprintThereIsNothingToCheck() {
        // The sensor alone is not enough: the app's fingerprint setting is never turned on here,
        // so the screen finishes as soon as it is shown.
        Fingerprints.sensor(true);
        assertTrue(show().isFinishing());
    }
}
