/*
 * Checks when BaseActivity sends the user to the unlock screen. Each test opens a screen under
 * Robolectric, optionally acts on it, takes it through stop and back to resumed, then looks at the
 * first activity started on the way back. The setup-finished flag and the last-use record kept in
 * Paper decide the outcome, so Paper's default book is emptied before each test.
 */
package com.obralix.app.locker.applock.fingerprint.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obralix.app.locker.applock.fingerprint.ui.forgot_password.ForgotPassActivity;
import com.obralix.app.locker.applock.fingerprint.ui.main.MainActivity;
import com.obralix.app.locker.applock.fingerprint.ui.setup.SetupActivity;
import com.obralix.app.locker.applock.fingerprint.ui.unlock_app.UnlockAppOnResume2Activity;
import com.obralix.app.locker.applock.fingerprint.utils.AppUtils;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * BaseActivity locks a screen that stops because the user left the app, once setup is finished.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    /**
     * Without this, a last-use record written by an earlier test would make the null check in
     * forgotPasswordNeverLocksNorRecordsTheLastUse depend on test order.
     */
    @Before
    public void clearPaper() {
        // Paper keeps its book, and the folder it writes to, from the first test of the run.
        Paper.book().destroy();
    }

    /** Opens the screen, lets it stop after the given action, and returns what its return starts. */
    private static <T extends BaseActivity> Intent leaveAndReturn(Class<T> screen, ActionOnScreen<T> beforeStop) {
        // setup() drives the screen all the way to resumed, so beforeStop acts on a live, visible
        // screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        T activity = controller.get();
        beforeStop.run(activity);
        // Drops activities started during creation and by beforeStop, so only what the return
        // starts is read back. Otherwise the SetupActivity intent from
        // openingTheAppsOwnScreensDoesNotLock would be taken as the result.
        shadowOf(activity).clearNextStartedActivities();
        // Runs the callbacks the platform sends when the user leaves this screen and later comes
        // back to it.
        controller.pause().stop().restart().start().resume();
        // Null when the return started nothing, which is how the tests tell that no lock happened.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Lets each test pass a lambda typed to the exact screen class, so calls such as
     * startActivityNow need no cast.
     */
    private interface ActionOnScreen<T> {
        void run(T activity);
    }

    @Test
    public void leavingTheAppLocksTheScreenAndRecordsTheLastUse() {
        AppUtils.setAppSetupFinished();
        Intent next = leaveAndReturn(MainActivity.class, activity -> { });
        assertEquals(UnlockAppOnResume2Activity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Paper.book().read("KEY_LAST_TIME_USED_APP"));
    }

    @Test
    public void openingTheAppsOwnScreensDoesNotLock() {
        AppUtils.setAppSetupFinished();
        // Both ways of opening another screen of the app are checked, startActivityNow and
        // startActivityForResult. In each, the stop that follows must not lead to a lock.
        assertNull(leaveAndReturn(MainActivity.class, activity -> activity.startActivityNow(SetupActivity.class)));
        assertNull(leaveAndReturn(MainActivity.class,
                activity -> activity.startActivityForResult(new Intent(activity, SetupActivity.class), 1)));
    }

    @Test
    public void nothingLocksBeforeSetupIsFinished() {
        // The setup-finished flag is not set in this test, so even a plain leave and return starts
        // nothing.
        assertNull(leaveAndReturn(MainActivity.class, activity -> { }));
    }

    @Test
    public void forgotPasswordNeverLocksNorRecordsTheLastUse() {
        AppUtils.setAppSetupFinished();
        assertNull(leaveAndReturn(ForgotPassActivity.class, activity -> { }));
        assertNull(Paper.book().read("KEY_LAST_TIME_USED_APP"));
    }
}
