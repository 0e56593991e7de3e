/*
 * Tests MainActivity under Robolectric. It covers starting the lock service and its repeating
 * alarm, the language menu with its choices and restart, and the prevent-uninstall request for
 * device admin. The language tests set the SIM country before opening the screen, wait for the
 * list dialog to be filled, pick an entry, then let the delayed recreate run before reading the
 * new screen's text in the chosen locale.
 */
package com.obralix.app.locker.applock.fingerprint.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.data.DataManager;
import com.obralix.app.locker.applock.fingerprint.service.AlarmReceiver;
import com.obralix.app.locker.applock.fingerprint.service.AppCheckServices;
import com.obralix.app.locker.applock.fingerprint.service.MyJobService;
import com.obralix.app.locker.applock.fingerprint.ui.settings.preventuninstall.PolicyManager;
import com.obralix.app.locker.applock.fingerprint.utils.LocaleManager;
import com.obralix.app.locker.applock.fingerprint.utils.MyViewUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call takes one entry off Robolectric's list of started services, so three calls in a
     * row check three separate starts. A missing start fails with a null pointer.
     */
    private void assertServiceStarted() {
        assertEquals(AppCheckServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void openingStartsTheLockServiceAndItsRepeatingAlarm() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertServiceStarted();

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // The repeating alarm must use the interval from MyViewUtils.timeAlarmReceive() and must
        // target AlarmReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(MyViewUtils.timeAlarmReceive(), alarm.getIntervalMs());
        Intent alarmIntent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), alarmIntent.getComponent().getClassName());

        // Both the receiver, fed the alarm's own intent, and the job service's onStartJob, given
        // null parameters, must start the lock service again.
        new AlarmReceiver().onReceive(app, alarmIntent);
        assertServiceStarted();
        Robolectric.buildService(MyJobService.class).create().get().onStartJob(null);
        assertServiceStarted();
    }

    /**
     * Polls up to 500 times, 10 ms apart, until the latest dialog is a MaterialDialog with its
     * items set, because the list is filled after the menu tap returns. If the wait runs out, the
     * cast or the assertions that follow fail.
     */
    private MaterialDialog openLanguageDialog(ActivityController<MainActivity> controller) throws InterruptedException {
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.action_language));
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems() != null); i++) {
            Thread.sleep(10);
            idle();
        }
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Null until the user confirms a language; afterwards a language code such as "fr", or "auto"
     * for the first entry.
     */
    private static String storedLanguage(Application app) {
        return app.getSharedPreferences("com.creativeapp.appphotovideolock.lang", 0).getString("LANGUAGE_SELECTED", null);
    }

    /**
     * Reads the first child of the content view as a TextView, so it relies on the layout's root
     * being one.
     */
    private static String shownText(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    /**
     * After a real change, the latest dialog is the loading dialog shown while the screen
     * restarts, not the list.
     */
    private static MaterialDialog choose(MaterialDialog dialog, int index) {
        dialog.setSelectedIndex(index);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void languageFromTheSimIsOfferedAndChoosingAnotherShowsTheScreensInIt() throws Exception {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("BR");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity before = controller.get();
        MaterialDialog dialog = openLanguageDialog(controller);

        // With the SIM country set to BR, this list and this order are expected, with entry 0,
        // "Automatic", checked.
        List<String> items = Arrays.asList("Automatic", "English", "Português", "Deutsch", "Español", "Français",
                "Tiếng Việt");
        assertEquals(items, dialog.getItems().stream().map(CharSequence::toString).collect(java.util.stream.Collectors.toList()));
        assertEquals(0, dialog.getSelectedIndex());

        // Index 5 is "Français", so the stored code must be "fr".
        MaterialDialog progress = choose(dialog, 5);
        assertEquals("fr", storedLanguage(app));
        assertEquals(app.getString(R.string.msg_loading), progress.getContentView().getText().toString());

        // Two seconds lets the delayed restart run. The old screen is destroyed, and
        // controller.get() then gives the recreated screen in French.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertTrue(!progress.isShowing());
        assertTrue(before.isDestroyed());
        assertEquals("fr", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Vos applications sont protégées", shownText(controller.get()));
        assertEquals("Langue", controller.get().getString(R.string.action_language));

        dialog = openLanguageDialog(controller);
        assertEquals("Choisir la langue", dialog.getTitleView().getText().toString());
        // Reopening the menu must check the entry saved before, index 5.
        assertEquals(5, dialog.getSelectedIndex());
        // Entry 0 stores "auto" and brings the English text back.
        choose(dialog, 0);
        assertEquals("auto", storedLanguage(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertEquals("Your apps are protected", shownText(controller.get()));
    }

    @Test
    public void confirmingTheCheckedLanguageChangesNothing() throws Exception {
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("VN");
        MaterialDialog dialog = openLanguageDialog(Robolectric.buildActivity(MainActivity.class).setup());
        // Confirming the already checked entry saves nothing and opens no loading dialog, so the
        // list stays the latest dialog.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertNull(storedLanguage(app));
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void preventUninstallAsksForDeviceAdminUnlessItIsOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears what setup started, so the next read sees only the menu's request.
        shadowOf(activity).clearNextStartedActivities();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_prevent_uninstall));
        Intent request = shadowOf(activity).getNextStartedActivity();
        ComponentName admin = PolicyManager.getInstance(app).getAdminComponent();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals(app.getString(R.string.active_device_admin_explanation),
                request.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
        // The screen also records that the admin request is on screen, in DataManager under this
        // key.
        assertTrue(DataManager.getInstance(app).getBoolean("KEY_IS_DEVICE_ADMIN_SCREEN_SHOWING"));

        // Once the admin component is active, the same menu item must start nothing.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setActiveAdmin(admin);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_prevent_uninstall));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
