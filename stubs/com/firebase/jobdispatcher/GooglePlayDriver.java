/*
 * Stand-in for Firebase JobDispatcher's GooglePlayDriver. The real driver schedules through Google
 * Play services; this one only looks for that host app with the PackageManager and reports no
 * driver when it is missing. With the host present the job is accepted, and running it is left to
 * that host.
 */
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayDriver implements Driver {
    static final String GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    @Override
    public int schedule(Job job) {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0);
            return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return FirebaseJobDispatcher.SCHEDULE_RESULT_NO_DRIVER_AVAILABLE;
        }
    }
}
