/*
 * Builds confirmation dialogs. getConfirmDialog returns a support-library builder, styled with the
 * danger theme and not yet shown, for the caller to finish. The two showConfirmDialog overloads
 * show a framework dialog at once with OK and Cancel buttons, and take the message as a string
 * resource id.
 */
package com.obralix.app.locker.applock.fingerprint.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;

import com.obralix.app.locker.applock.fingerprint.R;

public class DialogUtils {
    public static AlertDialog.Builder getConfirmDialog(Context context) {
        return new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogDanger));
    }

    /**
     * A null negative listener means Cancel only dismisses the dialog, with no callback.
     */
    public static void showConfirmDialog(Context context, int message, DialogInterface.OnClickListener okListener) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(context.getString(message))
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    public static void showConfirmDialog(Context context, int message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        new android.app.AlertDialog.Builder(context)
                .setMessage(context.getString(message))
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.action_cancel, cancelListener)
                .show();
    }
}
