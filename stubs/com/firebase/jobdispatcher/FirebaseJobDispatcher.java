/*
 * Stand-in for Firebase JobDispatcher's FirebaseJobDispatcher (the library is not served): builds
 * jobs and hands them to its driver; mustSchedule throws when the driver could not take the job.
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    public static final int SCHEDULE_RESULT_SUCCESS = 0;
    public static final int SCHEDULE_RESULT_NO_DRIVER_AVAILABLE = 2;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        int result = driver.schedule(job);
        if (result != SCHEDULE_RESULT_SUCCESS) {
            throw new ScheduleFailedException("Job " + job.tag + " was not scheduled, result " + result);
        }
    }

    public static final class ScheduleFailedException extends RuntimeException {
        ScheduleFailedException(String message) {
            super(message);
        }
    }
}
