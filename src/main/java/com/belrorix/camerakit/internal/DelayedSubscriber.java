/*
 * Schedules a SingleValueSubscription to run after a fixed delay on the given scheduler. The
 * scheduler's Disposable is stored inside that subscription so the timer can be cancelled through
 * it.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class DelayedSubscriber extends AbstractEmitterTask {
    public final long delay;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public DelayedSubscriber(long delay, TimeUnit time, Scheduler scheduler) {
        this.delay = delay;
        this.unit = time;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Subscriber subscriber) {
        SingleValueSubscription valueSubscriber = new SingleValueSubscription(subscriber);
        // onSubscribe runs before scheduling, so the subscriber can cancel before the task handle
        // is stored.
        subscriber.onSubscribe(valueSubscriber);
        Disposable schedule = this.scheduler.scheduleDirect(valueSubscriber, this.delay, this.unit);
        boolean installed;
        // Store the scheduled task unless another value is already set.
        while (true) {
            if (valueSubscriber.compareAndSet(null, schedule)) {
                installed = true;
                break;
            }
            if (valueSubscriber.get() != null) {
                installed = false;
                break;
            }
        }
        // If the slot was already filled with the DISPOSED marker, the subscriber cancelled first,
        // so the new schedule is disposed at once and does not fire.
        if (!installed && valueSubscriber.get() == DisposableHelper.DISPOSED) {
            schedule.dispose();
        }
    }
}
