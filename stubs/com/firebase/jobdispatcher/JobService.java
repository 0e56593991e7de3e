/*
 * Stand-in for Firebase JobDispatcher's JobService (the library is not served): the Service that a
 * driver runs for a job, through onStartJob and onStopJob.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {

    public abstract boolean onStartJob(JobParameters job);

    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
