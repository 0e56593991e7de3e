/*
 * Static view and system helpers: the alarm interval, hiding the keyboard, setting margins and
 * opening usage-access settings.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.TimeUnit;

public class MyViewUtils {

    /**
     * Interval of the repeating alarm that keeps the lock service running, as the job's window.
     */
    public static long timeAlarmReceive() {
        // Five minutes, which is 300000 ms.
        return TimeUnit.MINUTES.toMillis(5);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose layout params carry no margins are left unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            // requestLayout is needed so the new margins are applied on the next layout pass.
            view.requestLayout();
        }
    }

    public static void startUsageAccessSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }
}
