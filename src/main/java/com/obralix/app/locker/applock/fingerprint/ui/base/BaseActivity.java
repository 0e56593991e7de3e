/*
 * Base activity for an app locker that decides when the user must unlock again. In-app navigation
 * through the overridden startActivity, startActivityForResult and finish sets isAppAlive. onStop
 * then marks the app locked only when the activity stopped without such navigation. The next
 * onResume opens the unlock screen and clears the lock. onCreate registers a global receiver for
 * finish and clear-data actions and a local kill-all receiver, and onDestroy removes both. It also
 * offers helpers for toasts, dialogs, hiding the keyboard, restarting the app through an alarm,
 * and scheduling a recurring job, with a repeating alarm as a fallback.
 */
package com.obralix.app.locker.applock.fingerprint.ui.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.transition.Slide;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.obralix.app.locker.applock.fingerprint.BaseApplication;
import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.data.ApplicationModules;
import com.obralix.app.locker.applock.fingerprint.data.DataManager;
import com.obralix.app.locker.applock.fingerprint.service.AlarmReceiver;
import com.obralix.app.locker.applock.fingerprint.service.AppCheckServices;
import com.obralix.app.locker.applock.fingerprint.service.MyJobService;
import com.obralix.app.locker.applock.fingerprint.ui.custom.AskGetProversionDialog;
import com.obralix.app.locker.applock.fingerprint.ui.flavor.applock_and_vault.MainHomeActivity;
import com.obralix.app.locker.applock.fingerprint.ui.forgot_password.ForgotPassActivity;
import com.obralix.app.locker.applock.fingerprint.ui.main.MainActivity;
import com.obralix.app.locker.applock.fingerprint.ui.settings.preventuninstall.PolicyManager;
import com.obralix.app.locker.applock.fingerprint.ui.unlock_app.StartupActivity;
import com.obralix.app.locker.applock.fingerprint.ui.unlock_app.UnlockAppOnResume2Activity;
import com.obralix.app.locker.applock.fingerprint.utils.AppLogger;
import com.obralix.app.locker.applock.fingerprint.utils.AppUtils;
import com.obralix.app.locker.applock.fingerprint.utils.Constants;
import com.obralix.app.locker.applock.fingerprint.utils.FlavorHelper;
import com.obralix.app.locker.applock.fingerprint.utils.LocaleManager;
import com.obralix.app.locker.applock.fingerprint.utils.MyIntent;
import com.obralix.app.locker.applock.fingerprint.utils.MyViewUtils;
import com.obralix.app.locker.applock.fingerprint.utils.TimeOutUtils;
import com.obralix.app.locker.applock.fingerprint.utils.TimeSpan;
import com.obralix.lock.themes.ThemeModules;
import com.obralix.lock.themes.utils.FingerPrintStatus;
import com.obralix.lock.themes.utils.ThemeAndroidUtils;

import io.paperdb.Paper;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class BaseActivity extends AppCompatActivity implements BaseMvpView {

    protected final String logTag = getClass().getSimpleName();

    /**
     * Set by onStop and cleared by onResume after it sends the user to the unlock screen;
     * isAppLocked() also checks TimeOutUtils before reporting it.
     */
    private boolean isAppLocked = false;
    private Toast mToast;
    /**
     * True while this activity is leaving for another screen of the app, so the coming onStop must
     * not lock; onResume resets it to false when no unlock is needed.
     */
    private boolean isAppAlive;
    /**
     * Enabled in onCreate; read by dispatchTouchEvent to decide whether a tap outside a focused
     * EditText hides the keyboard.
     */
    private boolean isAutoHideKeyboardWhenTouchOver;
    protected AlertDialog dialog;
    protected CountDownTimer countDownTimer;
    protected boolean isProversionAsked;

    //================================================================================
    // use Method to hande Action of Activity
    //================================================================================
    protected void showToast(String message) {
        Timber.d("show toast: %s",message);
        // Cancelling the previous toast first keeps rapid messages from queuing up; the
        // application context is used for the toast.
        cancelToast();
        mToast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with the locale from LocaleManager, so every subclass loads
        // resources in the chosen language.
        super.attachBaseContext(LocaleManager.setLocale(base));
    }

    protected void showToastResource(int resourceId) {
        showToast(getString(resourceId));
    }

    protected String getLocalizedString(int resourceId) {
        return getString(resourceId);
    }

    private void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    /**
     * Listens on the local KILL_ALL_ACTIVITY broadcast; with RE_CREATE_ACTIVITY set to true the
     * activity is rebuilt in place, otherwise the whole task is closed.
     */
    protected BroadcastReceiver killAllReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra(Constants.RE_CREATE_ACTIVITY, false)) {
                recreate();
            } else {
                killApp();
            }
        }
    };

    protected void registerKillAllReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(killAllReceiver, new IntentFilter(Constants.KILL_ALL_ACTIVITY));
    }

    protected void killApp() {
        try {
            // From API 16 finishAffinity closes this activity and all below it in the task; older
            // devices fall back to killing the process. Any exception is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                finishAffinity();
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception ignored) {
        }
    }

    public void dieByOtherAppCleanKilled() {
        dismissDialog();
        // The dialog cannot be cancelled, so the only way out is OK, which schedules a restart and
        // closes the app.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.title_notice)
                .setMessage(getString(R.string.please_restart_app_die_by_cleand_app))
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        killOnRestartApp();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is read before dispatch because the touch may move focus; the check uses the field
        // that was focused when the touch began.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText && isAutoHideKeyboardWhenTouchOver) {
            View view = getCurrentFocus();
            int scrcoords[] = new int[2];
            view.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the parent's coordinate frame to compare with
            // left/right/top/bottom, e.g. a view at screen x 100 with left 20 and right 220 and a
            // tap at raw x 350 gives x = 350 + 20 − 100 = 270, which is at or past 220, so the tap
            // counts as outside.
            float x = ev.getRawX() + view.getLeft() - scrcoords[0];
            float y = ev.getRawY() + view.getTop() - scrcoords[1];

            // Only the finger-up of a touch outside the field hides the keyboard; a failure to
            // find the window token is ignored.
            if (ev.getAction() == MotionEvent.ACTION_UP && (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y > view.getBottom()))
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
                } catch (Exception ignore) {
                }
        }

        return ret;
    }

    protected void dismissDialog() {
        // The reference is cleared only when the dialog was showing; a hidden dialog keeps its
        // reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    protected boolean isFingerprintUsable() {
        // Both conditions are needed: the hardware must report READY_FOR_USE and the user must
        // have enabled fingerprint use in ThemeModules.
        return ThemeAndroidUtils.myFingerPrintStatus(this) == FingerPrintStatus.READY_FOR_USE && ThemeModules.getInstance().isEnableUseFingerPrint(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Marks the activity alive so the onStop that follows finishing does not lock the app.
        setIsAppAlive(true);
    }


    //================================================================================
    // provide Method for all of activity
    //================================================================================

    protected BaseApplication getApp() {
        return BaseApplication.getInstance();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public DataManager getDataManager() {
        return DataManager.getInstance(getApplicationContext());
    }

    public ThemeModules getThemeModules() {
        return ThemeModules.getInstance();
    }

    private boolean isNeedShowInRecentApp() {
        return FlavorHelper.isGalleryVaultFlavor() || FlavorHelper.isAppLock2();
    }

    public void onDataCleared() {
        finish();
    }

    protected void showProversionDialogIfNeeded() {
        // Returns at once unless the user chose to be asked about the pro version later.
        if (!getDataManager().isSuggessGetProversionLater()) {
            return;
        }

        int currentTimeCount = getDataManager().getTimeCountAskGetProversion();
        AppLogger.d("TIME_COUNT_PRO: " + currentTimeCount);
        // The counter counts calls since the last prompt: counts go 0→1, 1→2, 2→3, and the call
        // that finds 3 resets it to 0 and shows the dialog, so the prompt appears on every fourth
        // call.
        if (currentTimeCount >= 3) {
            getDataManager().setTimeCountAskGetProversion(0);
            AskGetProversionDialog.newInstance().show(getSupportFragmentManager(), "AskGetProversionDialog");
        } else {
            getDataManager().setTimeCountAskGetProversion(currentTimeCount + 1);
        }
    }

    protected void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @TargetApi(21)
    private void setupWindowAnimations() {
        // Content transitions must be requested before the activity's content is set, otherwise
        // requestFeature throws.
        getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
        Fade fade = new Fade();
        fade.setDuration(TimeSpan.fromSeconds(1));
        getWindow().setEnterTransition(fade);
        Slide slide = new Slide();
        slide.setDuration(TimeSpan.fromSeconds(1));
        getWindow().setExitTransition(slide);
    }

    public void handleOnReceiver(final Intent intent) {
        // Any intent that carries extras returns here, whether or not it has the finish key, so
        // the action checks below only run on extra-less intents.
        if (intent.getExtras() != null) {
            // only intents carrying the finish key are handled when extras are present
            if (intent.getExtras().containsKey(Constants.EXTRA_KEY_FINISH_ACTIVITY)) {
                finish();
            }
        } else if (Constants.INTENT_ACTION_CLEAR_APPLOCK_DATA.equals(intent.getAction())) {
            onDataCleared();
        } else if (Constants.INTENT_ACTION_REQUEST_FINISH_APP.equals(intent.getAction())) {
            finish();
        }
    }

    public boolean isAppLocked() {
        // A lock set by onStop is ignored while TimeOutUtils reports the app was just unlocked.
        return isAppLocked && !TimeOutUtils.isAppLockHasJustBeenUnlocked();
    }

    public boolean isEnableUseAccess() {
        return ApplicationModules.getInstant().getCheckPermissions().isEnabledUseDataAccess(this);
    }

    public void killOnRestartApp() {
        AppLogger.d(logTag + " killOnRestartApp");
        Intent intent = new Intent(BaseActivity.this, StartupActivity.class);
        intent.putExtra(MyIntent.RESTART_APP_BY_CHANGE_LANGUAGE, true);
        // A random request code from 0 to 99999 with FLAG_CANCEL_CURRENT makes each restart use a
        // fresh PendingIntent.
        PendingIntent homeIntent = PendingIntent.getActivity(BaseActivity.this, (int) (Math.random() * 100000), intent, PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Starts StartupActivity 100 ms after now with the restart flag, giving killApp time to
        // close the current task first.
        am.set(AlarmManager.RTC, System.currentTimeMillis() + 100, homeIntent);

        killApp();
    }

    public Class<? extends Activity> mainActivity() {
        if (FlavorHelper.isAppLockAndVaultFlavor()) {
            return MainHomeActivity.class;
        } else {
            return MainActivity.class;
        }
    }

    private boolean isSpecialActivity() {
        // Startup and forgot-password screens never start the unlock screen on resume, never write
        // the last-used time and never lock on stop.
        return this instanceof StartupActivity
                || this instanceof ForgotPassActivity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is applied only for the gallery-vault and AppLock2 flavors; it blanks the
        // recents thumbnail and blocks screenshots.
        if (isNeedShowInRecentApp()) {
            preventScreenShotInRecentApps();
        }

        Timber.tag(logTag);
        isAutoHideKeyboardWhenTouchOver = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.INTENT_ACTION_CLEAR_APPLOCK_DATA);
        intentFilter.addAction(Constants.INTENT_ACTION_REQUEST_FINISH_APP);

        // The clear-data and finish-app actions go through the global receiver, while the kill-all
        // action uses LocalBroadcastManager; onDestroy unregisters both.
        registerReceiver(broadcastReceiver, intentFilter);
        registerKillAllReceiver();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lock check on resume: unless this is a special screen, the unlock activity is opened,
        // which also sets isAppAlive through startActivity. The lock is then cleared so the prompt
        // is shown once.
        if (isAppLocked() && AppUtils.isAppSetupFinished()) {
            if (!isSpecialActivity()) {
                startActivityNow(UnlockAppOnResume2Activity.class);
            }
            unLockApp();
        } else {
            // With no pending lock the flag is reset, so any stop that is not caused by in-app
            // navigation locks the app.
            setIsAppAlive(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        AppLogger.e("onStop : " + isAppAlive);

        if (!isSpecialActivity()) {
            // Stores the stop time in Paper under KEY_LAST_TIME_USED_APP.
            Paper.book().write(Constants.KEY_LAST_TIME_USED_APP, System.currentTimeMillis());
        }
        // isAppAlive is false here only when nothing since onResume started an in-app screen or
        // finished this one, which is taken to mean the user left the app.
        if (!isAppAlive && AppUtils.isAppSetupFinished()) {
            if (!isSpecialActivity()) {
                lockApp();
            }
        }

        // The persisted IS_OPENING_ADS flag is reset on every stop.
        setIsOpeningAds(false);
    }

    private boolean isOpeningAds() {
        return ApplicationModules.getInstant().getDataManager().getBoolean("IS_OPENING_ADS");
    }

    private void setIsOpeningAds(boolean value) {
        ApplicationModules.getInstant().getDataManager().saveBoolean("IS_OPENING_ADS", value);
    }

    private void lockApp() {
        isAppLocked = true;
    }

    public void unLockApp() {
        isAppLocked = false;
    }

    public void setIsAppAlive(boolean value) {
        isAppAlive = value;
        AppLogger.d("setIsAppAlive : " + isAppAlive);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(killAllReceiver);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void startActivity(Intent intent) {
        AppLogger.e("startActivity : " + this.toString());
        // Every intent passed to this method gets FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
        // startActivityForResult does not add it.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        super.startActivity(intent);
        if (intent != null && intent.getComponent() != null) {
            String componentName = intent.getComponent().getClassName();
            // Only targets whose class name contains the app's package prefix count as in-app
            // navigation; starting another app's activity leaves isAppAlive unchanged, so the
            // coming onStop can lock.
            if (componentName.contains("com.obralix.app.locker")) {
                setIsAppAlive(true);
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if (intent != null && intent.getComponent() != null) {
            String componentName = intent.getComponent().getClassName();
            if (componentName.contains("com.obralix.app.locker")) {
                setIsAppAlive(true);
            }
        }
    }

    public void startActivityNow(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
    }

    public void startActivityClearTask(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        // CLEAR_TASK with NEW_TASK makes the target the only activity in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void startActivityAndFinish(Class<? extends Activity> activity) {
        Intent intent = new Intent(this, activity);
        startActivity(intent);
        finish();
    }

    public void startAppCheckService() {
        AppCheckServices.startMy(this);
    }//end startAppCheckService()

    private void preventScreenShotInRecentApps() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public void requestDeviceAdmin() {
        if (!PolicyManager.getInstance(this).isAdminActive()) {
            // Tells AppCheckServices the device-admin screen is showing, before that screen is
            // opened.
            AppCheckServices.setIsDeviceAdminScreenShowing(this, true);
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, PolicyManager.getInstance(this).getAdminComponent());
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.active_device_admin_explanation));
            // Request code 100 identifies the device-admin result in onActivityResult.
            startActivityForResult(intent, 100);

            // The system intent has an action but no component, so startActivityForResult cannot
            // mark the app alive; it is set here so leaving for the admin screen does not lock.
            setIsAppAlive(true);
        }
    }

    public void setBackground(View view, Drawable drawable) {
        if (view != null) {
            // setBackground exists only from API 16, so older devices use the earlier
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackgroundDrawable(drawable);
            } else {
                view.setBackground(drawable);
            }
        }
    }

    public void setAutoHideKeyboardWhenTouchOver(boolean value) {
        isAutoHideKeyboardWhenTouchOver = value;
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // Unregistering a receiver that is not registered throws; the exception is logged and
        // ignored, so onDestroy cannot crash here.
        try {
            super.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleOnReceiver(intent);
        }
    };

    private void handleAlarmReceiver() {
        try {
            Intent intent = new Intent(this, AlarmReceiver.class);
            AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            // Request code 999 with no flags returns the same PendingIntent each time, so the
            // cancel below removes any alarm set by an earlier call before a new one is set.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 999, intent, 0);
            long interval = MyViewUtils.timeAlarmReceive();
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
            // Repeats with RTC_WAKEUP starting now, at the interval from
            // MyViewUtils.timeAlarmReceive(); any exception is logged and ignored.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void periodicCheckRunServiceLock() {
        try {
            // The gallery-vault flavor schedules nothing.
            if (!FlavorHelper.isGalleryVaultFlavor()) {
                AppLogger.d("FirebaseDispaster using: ");
                FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
                // Recurring job tagged MyJobService that replaces any job with that tag, survives
                // reboots (Lifetime.FOREVER) and runs in a 300–360 second window with exponential
                // retry.
                Job myJob = dispatcher.newJobBuilder()
                        .setService(MyJobService.class)
                        .setTag("MyJobService")
                        .setRecurring(true)
                        .setReplaceCurrent(true)
                        .setLifetime(Lifetime.FOREVER)
                        .setTrigger(Trigger.executionWindow((int) TimeUnit.MINUTES.toSeconds(5), (int) TimeUnit.MINUTES.toSeconds(6)))
                        .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                        .build();
                // mustSchedule throws when scheduling fails, for example when the Google Play
                // driver is not available; the catch then falls back to the repeating alarm.
                dispatcher.mustSchedule(myJob);
            }
        } catch (Exception e) {
            AppLogger.d("FirebaseDispaster error: " + e.getMessage());
            handleAlarmReceiver();
        }
    }
}
