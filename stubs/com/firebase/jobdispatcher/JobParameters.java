/*
 * Stand-in for Firebase JobDispatcher's JobParameters (the library is not served): what a
 * JobService is given when its job starts or stops.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
}
