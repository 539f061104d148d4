package com.belrorix.camerakit.internal;

public final class SchedulerSubscribeOperator extends AbstractSourceOperator {

    public final TaskScheduler scheduler;
    public final boolean delayError;

    public SchedulerSubscribeOperator(AbstractEmitterTask task, TaskScheduler scheduler, boolean delayError) {
        super(task);
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public final void subscribeActual(Subscriber2 subscriber) {
        SchedulerWorker worker = scheduler.createWorker();
        ScheduledSubscription subscription = new ScheduledSubscription(subscriber, worker, source, delayError);
        // onSubscribe runs before scheduling, so the subscriber holds its subscription before the
        // worker runs it.
        subscriber.onSubscribe(subscription);
        worker.schedule(subscription);
    }
}
