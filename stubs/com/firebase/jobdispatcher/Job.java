/*
 * Stand-in for Firebase JobDispatcher's Job and its Builder (the library is not served): the
 * description of a job that a Driver schedules. A Job is also the JobParameters its service gets.
 */
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    final Class<? extends JobService> service;
    final String tag;
    final boolean recurring;
    final boolean replaceCurrent;
    final int lifetime;
    final Trigger trigger;
    final RetryStrategy retryStrategy;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        recurring = builder.recurring;
        replaceCurrent = builder.replaceCurrent;
        lifetime = builder.lifetime;
        trigger = builder.trigger;
        retryStrategy = builder.retryStrategy;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring;
        private boolean replaceCurrent;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        /**
         * An unset trigger stays null here, while the library's Builder defaults to running the
         * job at once.
         */
        private Trigger trigger;
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        /**
         * Nothing is checked here, so a job without a service or tag is built anyway, whereas the
         * library's build validates the job and throws.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
