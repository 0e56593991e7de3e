package com.obralix.app.locker.applock.fingerprint.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the repeating alarm that BaseActivity sets when no job driver is available.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppCheckServices.startMy(context);
    }
}
