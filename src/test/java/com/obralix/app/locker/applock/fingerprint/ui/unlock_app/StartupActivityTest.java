package com.obralix.app.locker.applock.fingerprint.ui.unlock_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;

import com.obralix.app.locker.applock.fingerprint.BaseApplication;
import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.setup.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupActivityTest {

    private static StartupActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(StartupActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartupActivity.class, launcher).setup().get();
    }

    @Test
    public void firstLaunchShowsTheSetupSplashAndStartOpensSetup() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        StartupActivity activity = launch();

        Bitmap background = ((BitmapDrawable) activity.findViewById(R.id.layout_root).getBackground()).getBitmap();
        assertEquals(0xFF0D47A1, background.getPixel(0, 0));
        Button start = activity.findViewById(R.id.btn_start);
        assertEquals("Start", start.getText().toString());

        start.performClick();
        assertEquals(SetupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
