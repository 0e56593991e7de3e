/*
 * Checks where StartupActivity, the app's launcher screen, sends the user. Before setup it shows a
 * splash whose start button opens SetupActivity. After setup it opens MainActivity with the unlock
 * screen over it. After a language restart it opens MainActivity alone. Each test launches it with
 * the manifest's launch intent and reads back started activities from last to first.
 */
package com.obralix.app.locker.applock.fingerprint.ui.unlock_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

import com.obralix.app.locker.applock.fingerprint.BaseApplication;
import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.main.MainActivity;
import com.obralix.app.locker.applock.fingerprint.ui.setup.SetupActivity;
import com.obralix.app.locker.applock.fingerprint.utils.AppUtils;
import com.obralix.app.locker.applock.fingerprint.utils.MyIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    /**
     * Takes the launch intent from the package manager and asserts that the manifest points it at
     * StartupActivity.
     */
    private static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartupActivity.class.getName(), launcher.getComponent().getClassName());
        return launcher;
    }

    private static StartupActivity launch() {
        return Robolectric.buildActivity(StartupActivity.class, launcherIntent()).setup().get();
    }

    /**
     * Takes the last started activity off Robolectric's list and gives its class name, or null
     * once the list is empty.
     */
    private static String nextStarted(StartupActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchShowsTheSetupSplashAndStartOpensSetup() {
        // Confirms the test runs with the app's own Application class, which the launch path
        // depends on.
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        StartupActivity activity = launch();

        Bitmap background = ((BitmapDrawable) activity.findViewById(R.id.layout_root).getBackground()).getBitmap();
        // The splash background is a bitmap, and its top-left pixel must have exactly this ARGB
        // value.
        assertEquals(0xFF0D47A1, background.getPixel(0, 0));
        Button start = activity.findViewById(R.id.btn_start);
        assertEquals("Start", start.getText().toString());

        start.performClick();
        assertEquals(SetupActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void launchAfterSetupOpensMainWithTheUnlockScreenOverIt() {
        // The setup-finished flag is what moves launch from the splash to the main screen.
        AppUtils.setAppSetupFinished();
        StartupActivity activity = launch();
        // Last started first: the unlock screen lies over the main screen.
        assertEquals(UnlockAppOnResume2Activity.class.getName(), nextStarted(activity));
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        // The launcher screen closes itself after handing over.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartAfterChangingLanguageOpensMainUnlocked() {
        AppUtils.setAppSetupFinished();
        // The restart extra is the one the language restart alarm puts on its intent.
        Intent restart = launcherIntent().putExtra(MyIntent.RESTART_APP_BY_CHANGE_LANGUAGE, true);
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class, restart).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(activity));
        // A second read is null, so no unlock screen was started after a language restart.
        assertNull(nextStarted(activity));
    }
}
