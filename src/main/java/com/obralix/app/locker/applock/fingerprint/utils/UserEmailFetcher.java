package com.obralix.app.locker.applock.fingerprint.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public class UserEmailFetcher {

    /**
     * The name of the device's first Google account, or "" when there is none or it may not be
     * read.
     */
    public static String getEmail(Context context) {
        try {
            Account[] accounts = AccountManager.get(context.getApplicationContext()).getAccountsByType("com.google");
            return accounts.length > 0 ? accounts[0].name : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
