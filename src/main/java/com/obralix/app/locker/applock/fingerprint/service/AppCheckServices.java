package com.obralix.app.locker.applock.fingerprint.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.obralix.app.locker.applock.fingerprint.data.DataManager;

/**
 * The app's background lock service. It is kept running; AlarmReceiver and MyJobService start it
 * again when the system has stopped it.
 */
public class AppCheckServices extends Service {

    private static final String KEY_IS_DEVICE_ADMIN_SCREEN_SHOWING = "KEY_IS_DEVICE_ADMIN_SCREEN_SHOWING";

    public static void startMy(Context context) {
        context.startService(new Intent(context, AppCheckServices.class));
    }

    public static void setIsDeviceAdminScreenShowing(Context context, boolean value) {
        DataManager.getInstance(context).saveBoolean(KEY_IS_DEVICE_ADMIN_SCREEN_SHOWING, value);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
