/*
 * Builds a two-button alert from a string resource, created through a static factory with no
 * arguments.
 */
package com.obralix.app.locker.applock.fingerprint.ui.custom;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.obralix.app.locker.applock.fingerprint.R;
import com.obralix.app.locker.applock.fingerprint.data.DataManager;
import com.obralix.app.locker.applock.fingerprint.utils.Constants;

/**
 * Asks the user to get the pro version: "get" opens its store page, "later" keeps the reminder on.
 */
public class AskGetProversionDialog extends DialogFragment {

    /**
     * No arguments are passed in, so all of the dialog's content comes from resources.
     */
    public static AskGetProversionDialog newInstance() {
        return new AskGetProversionDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The positive button opens the market listing for the default package name with the
        // suffix ".pro" appended, and leaves the stored reminder flag unchanged. The negative
        // button only sets that flag to true through DataManager. Neither handler dismisses the
        // dialog itself, because AlertDialog buttons close it after their listener runs.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.msg_get_proversion)
                .setPositiveButton(R.string.action_get, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + Constants.DEFAULT_PACKAGE_NAME + ".pro"))))
                .setNegativeButton(R.string.action_later, (dialog, which) ->
                        DataManager.getInstance(requireContext()).setSuggessGetProversionLater(true))
                .create();
    }
}
