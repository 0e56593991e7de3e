/*
 * Exercises behaviour that every screen inherits from BaseActivity, using MainActivity or
 * SetupActivity as the concrete screen. The behaviours are: closing on broadcasts, the restart
 * notice, the language restart, the pro-version reminder count, toast replacement and hiding the
 * keyboard on an outside tap. Most results arrive through the main looper, so tests idle it after
 * each send or click before asserting.
 */
package com.obralix.app.locker.applock.fingerprint.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.ui.custom.AskGetProversionDialog;
import com.obralix.app.locker.applock.fingerprint.ui.main.MainActivity;
import com.obralix.app.locker.applock.fingerprint.ui.setup.SetupActivity;
import com.obralix.app.locker.applock.fingerprint.ui.unlock_app.StartupActivity;
import com.obralix.app.locker.applock.fingerprint.utils.Constants;
import com.obralix.app.locker.applock.fingerprint.utils.LocaleManager;
import com.obralix.app.locker.applock.fingerprint.utils.MyIntent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, which is where broadcast receivers and click
     * handlers posted by the screen run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity screen() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds a fresh screen for each intent, so one that an earlier broadcast already finished
     * cannot make a later check pass. It returns whether the screen is finishing after the
     * app-wide broadcast is delivered.
     */
    private boolean closedBy(Intent intent) {
        MainActivity activity = screen();
        app.sendBroadcast(intent);
        idle();
        return activity.isFinishing();
    }

    @Test
    public void broadcastsCloseTheScreen() {
        assertTrue(closedBy(new Intent(Constants.INTENT_ACTION_CLEAR_APPLOCK_DATA)));
        assertTrue(closedBy(new Intent(Constants.INTENT_ACTION_REQUEST_FINISH_APP)));
        // An extra changes the outcome for this action: with only the unrelated "OTHER" extra, the
        // screen stays open.
        assertFalse(closedBy(new Intent(Constants.INTENT_ACTION_REQUEST_FINISH_APP).putExtra("OTHER", true)));
        assertTrue(closedBy(new Intent(Constants.INTENT_ACTION_CLEAR_APPLOCK_DATA).putExtra(Constants.EXTRA_KEY_FINISH_ACTIVITY, true)));

        MainActivity activity = screen();
        // KILL_ALL_ACTIVITY is sent through LocalBroadcastManager rather than the app-wide
        // broadcast, so the screen has to listen on the local one.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(Constants.KILL_ALL_ACTIVITY));
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Shared by the restart-notice and language tests. It finds the one-shot restart alarm among
     * those the screen set and checks that it opens StartupActivity with the language-restart
     * extra set. findFirst().get() throws if no RTC alarm was scheduled.
     */
    private static void assertRestartScheduledAndClosed(BaseActivity activity) {
        // The screen's own repeating alarm (RTC_WAKEUP) stands beside the restart (RTC).
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms()
                .stream().filter(scheduled -> scheduled.getType() == AlarmManager.RTC).findFirst().get();
        // The alarm holds a PendingIntent; its shadow gives back the intent it was built from.
        Intent restart = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra(MyIntent.RESTART_APP_BY_CHANGE_LANGUAGE, false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noticeOfBeingKilledRestartsTheAppOnOk() {
        MainActivity activity = screen();
        // Shows the notice in the screen's dialog field, whose message view and positive button
        // the test reads directly.
        activity.dieByOtherAppCleanKilled();
        assertEquals(activity.getString(R.string.please_restart_app_die_by_cleand_app),
                ((TextView) activity.dialog.findViewById(android.R.id.message)).getText().toString());
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertRestartScheduledAndClosed(activity);
    }

    @Test
    public void choosingALanguageWithKillRestartsTheApp() {
        MainActivity activity = screen();
        LocaleManager.showDialog(activity, "", true);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.setSelectedIndex(1);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Advances the main looper's clock by one second and runs what falls due, covering any
        // delayed step between the click and the restart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertRestartScheduledAndClosed(activity);
    }

    /**
     * Idles first so a committed fragment transaction is applied before the lookup. The result is
     * null when no fragment carries the reminder's tag.
     */
    private static DialogFragment proDialog(MainActivity activity) {
        idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AskGetProversionDialog");
    }

    @Test
    public void proReminderShowsEveryFourthTimeOnceTheUserChoseLater() {
        MainActivity activity = screen();
        for (int i = 0; i < 4; i++) {
            activity.showProversionDialogIfNeeded();
        }
        assertNull(proDialog(activity));

        // Shown under the tag "first" rather than the reminder's own tag, so proDialog does not
        // see this copy.
        AskGetProversionDialog.newInstance().show(activity.getSupportFragmentManager(), "first");
        idle();
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.getDataManager().isSuggessGetProversionLater());

        for (int i = 0; i < 3; i++) {
            activity.showProversionDialogIfNeeded();
        }
        assertNull(proDialog(activity));
        activity.showProversionDialogIfNeeded();
        DialogFragment shown = proDialog(activity);
        assertNotNull(shown);
        assertEquals(0, activity.getDataManager().getTimeCountAskGetProversion());

        ((AlertDialog) shown.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button of the reminder opens the store page as an ACTION_VIEW intent.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.creativeapp.appphotovideolock.pro", store.getDataString());
    }

    @Test
    public void aNewToastReplacesTheOneOnScreen() {
        MainActivity activity = screen();
        activity.showToast("first");
        Toast first = ShadowToast.getLatestToast();
        activity.showToastResource(R.string.ok);
        // Showing a second toast cancels the first one instead of queuing behind it.
        assertTrue(shadowOf(first).isCancelled());
        assertEquals(app.getString(R.string.ok), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Focuses the email field and opens the keyboard. It then sends an ACTION_UP at x 1, y 5000, a
     * point below the field, and reports whether the keyboard is still shown.
     */
    private static boolean keyboardShownAfterTapOutside(SetupActivity activity) {
        EditText email = activity.findViewById(R.id.edt_email);
        email.requestFocus();
        // Robolectric does not track window focus on its own, so the shadow is told which view is
        // focused.
        shadowOf(activity).setCurrentFocus(email);
        InputMethodManager imm = activity.getSystemService(InputMethodManager.class);
        imm.showSoftInput(email, 0);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 5000, 0));
        return shadowOf(imm).isSoftInputVisible();
    }

    @Test
    public void tapOutsideAFocusedFieldHidesTheKeyboardUnlessTurnedOff() {
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertFalse(keyboardShownAfterTapOutside(activity));
        // With the option turned off, the same outside tap must leave the keyboard up.
        activity.setAutoHideKeyboardWhenTouchOver(false);
        assertTrue(keyboardShownAfterTapOutside(activity));
    }
}
