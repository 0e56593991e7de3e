/*
 * Stand-in for Firebase JobDispatcher's RetryStrategy (the library is not served): how a failed job
 * is retried.
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    private RetryStrategy() {
    }
}
