/*
 * Operator that hands the subscriber, a new worker from the given scheduler, the source and
 * delayError to a ScheduledSubscription, which is then scheduled on that worker.
 */
package com.belrorix.camerakit.internal;

public final class SchedulerSubscribeOperator extends AbstractSourceOperator {

    public final Scheduler scheduler;
    public final boolean delayError;

    public SchedulerSubscribeOperator(AbstractEmitterTask task, Scheduler scheduler, boolean delayError) {
        super(task);
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        Worker worker = scheduler.createWorker();
        ScheduledSubscription subscription = new ScheduledSubscription(subscriber, worker, source, delayError);
        // onSubscribe runs before scheduling, so the subscriber holds the subscription before any
        // work runs on the worker.
        subscriber.onSubscribe(subscription);
        worker.schedule(subscription);
    }
}
