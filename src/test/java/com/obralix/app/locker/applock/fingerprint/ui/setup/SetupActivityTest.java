/*
 * Walks SetupActivity's pager under Robolectric: the email page with its usage-access button,
 * then, with a fingerprint sensor, the fingerprint page. Tests fill and submit the email, press
 * the page buttons and check what is saved and whether setup ends by starting MainActivity in a
 * cleared new task. The controller is kept in a field so a test can run the screen through stop
 * and resume after starting it.
 */
package com.obralix.app.locker.applock.fingerprint.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obralix.app.locker.applock.fingerprint.Fingerprints;
import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.main.MainActivity;
import com.obralix.app.locker.applock.fingerprint.ui.setup.view.fragment.fingerprint.FingerPrintFragment;
import com.obralix.app.locker.applock.fingerprint.ui.setup.view.fragment.grandaccess.GrandAccessFragment;
import com.obralix.app.locker.applock.fingerprint.utils.AppUtils;
import com.obralix.lock.themes.ThemeModules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    /**
     * The application context, through which saved preferences and system services are read.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<SetupActivity> controller;

    private SetupActivity start() {
        controller = Robolectric.buildActivity(SetupActivity.class).setup();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's click listeners take one click a frame: let the frame pass. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Finds the attached fragment of the given type among the pager's pages. It throws
     * AssertionError when none is attached.
     */
    private static <T extends Fragment> T page(SetupActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static ViewPager pager(SetupActivity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    /**
     * Enters the address and presses submit on the email page, going through click so the
     * one-click-a-frame listener fires.
     */
    private static void submit(SetupActivity activity, String email) {
        GrandAccessFragment fragment = page(activity, GrandAccessFragment.class);
        ((EditText) fragment.getView().findViewById(R.id.edt_email)).setText(email);
        click(fragment.getView().findViewById(R.id.layout_submit));
    }

    /**
     * Null when no address was saved, which is how the tests tell that an empty or malformed
     * address was not stored.
     */
    private static String restoreEmail(Context context) {
        return context.getSharedPreferences("lock_themes", Context.MODE_PRIVATE).getString("KEY_RESTORE_EMAIL", null);
    }

    private void assertSetupEndedInMain(SetupActivity activity) {
        assertTrue(AppUtils.isAppSetupFinished());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masks the flags to these two bits so other flags do not matter. If only NEW_TASK were
        // set, the masked value would differ and the check would fail.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Test
    public void withSensorEmailThenFingerprintEnableEndsSetup() {
        // With the sensor set up and a device account present, the pager has two pages and the
        // email field starts filled with the account name.
        Fingerprints.sensor(true);
        shadowOf(AccountManager.get(context)).addAccount(new Account("owner@gmail.com", "com.google"));
        SetupActivity activity = start();
        assertEquals(2, pager(activity).getAdapter().getCount());

        GrandAccessFragment email = page(activity, GrandAccessFragment.class);
        assertEquals("owner@gmail.com", ((EditText) email.getView().findViewById(R.id.edt_email)).getText().toString());
        submit(activity, "owner@gmail.com");
        assertEquals("owner@gmail.com", restoreEmail(context));
        // A valid submit saves the address and moves to page 1, the fingerprint page.
        assertEquals(1, pager(activity).getCurrentItem());

        click(page(activity, FingerPrintFragment.class).getView().findViewById(R.id.btn_enable));
        assertTrue(ThemeModules.getInstance().isEnableUseFingerPrint(context));
        assertSetupEndedInMain(activity);
    }

    @Test
    public void withoutSensorTheEmailPageIsLastAndEndsSetup() {
        // With no sensor set up, the pager holds only the email page, so submitting a valid
        // address ends setup at once.
        SetupActivity activity = start();
        assertEquals(1, pager(activity).getAdapter().getCount());
        submit(activity, "me@example.com");
        assertSetupEndedInMain(activity);
    }

    @Test
    public void emptyEmailAsksAndOkGoesOnWithoutSaving() {
        SetupActivity activity = start();
        // An empty address does not end setup; it opens a warning dialog first.
        submit(activity, "");
        assertFalse(AppUtils.isAppSetupFinished());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.warning_email_not_input), shadowOf(dialog).getMessage().toString());
        // OK on the warning carries on to MainActivity without saving any address.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertNull(restoreEmail(context));
        assertSetupEndedInMain(activity);
    }

    @Test
    public void malformedEmailShowsToastAndStays() {
        SetupActivity activity = start();
        // A malformed address shows a toast, saves nothing and starts no screen, so the user stays
        // on the email page.
        submit(activity, "not-an-email");
        assertEquals(context.getString(R.string.msg_email_incorrect_format), ShadowToast.getTextOfLatestToast());
        assertNull(restoreEmail(context));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void doneOnTheKeyboardHidesIt() {
        EditText edtEmail = page(start(), GrandAccessFragment.class).getView().findViewById(R.id.edt_email);
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        imm.showSoftInput(edtEmail, 0);
        // The Done action must both hide the cursor and close the keyboard.
        edtEmail.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(edtEmail.isCursorVisible());
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /**
     * Sets the usage-stats app-op for this app's uid and package, which is what the usage-access
     * button reads.
     */
    private void setUsageAccess(int mode) {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), mode);
    }

    @Test
    public void usageAccessButtonOpensSettingsAndShowsEnabledOnceGranted() {
        // While access is not granted, the button is enabled and opens the usage-access settings
        // screen.
        setUsageAccess(AppOpsManager.MODE_DEFAULT);
        SetupActivity activity = start();
        Button turnOn = page(activity, GrandAccessFragment.class).getView().findViewById(R.id.btn_turn_on_use_access);
        assertTrue(turnOn.isEnabled());
        click(turnOn);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        // The button is only refreshed when the screen comes back, so the test runs the
        // leave-and-return cycle after granting access.
        controller.pause().stop().restart().start().resume();
        assertFalse(turnOn.isEnabled());
        assertEquals(context.getString(R.string.enabled), turnOn.getText().toString());
    }

    @Test
    public void fingerprintStepWithoutEnrolmentSaysSoAndNotNowEndsSetupWithItOff() {
        // goToNextStep reaches the fingerprint page without submitting an email.
        Fingerprints.sensor(false);
        SetupActivity activity = start();
        activity.goToNextStep();
        idle();
        FingerPrintFragment fingerprint = page(activity, FingerPrintFragment.class);
        // With this sensor state, enable leaves setup open and shows the note instead.
        click(fingerprint.getView().findViewById(R.id.btn_enable));
        assertEquals(context.getString(R.string.msg_no_fingerprint_enrolled),
                ((TextView) fingerprint.getView().findViewById(R.id.tv_note)).getText().toString());
        assertFalse(AppUtils.isAppSetupFinished());

        // Not now ends setup with fingerprint unlock left off.
        click(fingerprint.getView().findViewById(R.id.btn_not_now));
        assertFalse(ThemeModules.getInstance().isEnableUseFingerPrint(context));
        assertSetupEndedInMain(activity);
    }

    @Test
    public void fingerprintBackReturnsToTheEmailPage() {
        Fingerprints.sensor(true);
        SetupActivity activity = start();
        activity.goToNextStep();
        idle();
        // Back moves the pager to page 0 and keeps the setup screen open.
        click(page(activity, FingerPrintFragment.class).getView().findViewById(R.id.btn_back));
        assertEquals(0, pager(activity).getCurrentItem());
        assertFalse(activity.isFinishing());
    }
}
