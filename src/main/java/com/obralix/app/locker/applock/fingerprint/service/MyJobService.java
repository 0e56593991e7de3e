package com.obralix.app.locker.applock.fingerprint.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * The periodic job of BaseActivity.periodicCheckRunServiceLock: keeps the lock service running.
 */
public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters job) {
        AppCheckServices.startMy(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}
