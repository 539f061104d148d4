/*
 * When run, passes the scheduled task's payload to the WorkScheduler of that task's owner for
 * processing.
 */
package com.belrorix.camerakit.internal;

public final class DeferredRunnable implements Runnable {

    public final ScheduledTask scheduled;

    public DeferredRunnable(ScheduledTask scheduled) {
        this.scheduled = scheduled;
    }

    @Override
    public final void run() {
        ScheduledTask task = scheduled;
        WorkScheduler scheduler = task.owner.scheduler;
        ErrorHandler onError = WorkScheduler.ERROR_HANDLER;
        scheduler.process(task.payload);
    }
}
