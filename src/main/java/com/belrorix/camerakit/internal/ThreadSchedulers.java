/*
 * Supplies the schedulers for different kinds of work, plus a timer observable; implementations
 * choose the threads behind each one.
 */
package com.belrorix.camerakit.internal;

public interface ThreadSchedulers {
    FilterApplicator getComputeScheduler();

    FilterApplicator getIoScheduler();

    Observable getTimer();

    FilterApplicator getMainScheduler();

    FilterApplicator getBackgroundScheduler();

    FilterApplicator getSingleScheduler();
}
