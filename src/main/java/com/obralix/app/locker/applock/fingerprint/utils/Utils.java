/*
 * Static helpers for short toasts and for a single non-cancelable, indeterminate progress dialog,
 * held in a static field between showProgress and dismissProgress.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

public class Utils {

    /**
     * Only one progress dialog is tracked at a time.
     */
    private static MaterialDialog sProgressDialog;

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the one progress dialog with the message, replacing any that is showing.
     */
    public static void showProgress(Context context, int message) {
        // Dismissing first means a second call replaces the old dialog instead of stacking a new
        // one on top.
        dismissProgress();
        sProgressDialog = new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    public static void dismissProgress() {
        if (sProgressDialog != null && sProgressDialog.isShowing()) {
            sProgressDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so later calls start fresh.
        sProgressDialog = null;
    }
}
