/*
 * Stand-in for Firebase JobDispatcher's Driver (the library is not served). A driver hands jobs to
 * the host that runs them; schedule returns one of FirebaseJobDispatcher's SCHEDULE_RESULT codes.
 */
package com.firebase.jobdispatcher;

public interface Driver {
    int schedule(Job job);
}
