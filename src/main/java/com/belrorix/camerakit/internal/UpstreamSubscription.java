/*
 * For each subscriber, schedules a runnable on the given scheduler instead of doing the work
 * inline. Downstream receives its disposable before scheduling, and setOnce stores the scheduled
 * task in it, so disposing can cancel pending work.
 */
package com.belrorix.camerakit.internal;

public final class UpstreamSubscription extends BaseSubscriber {
    public final Scheduler scheduler;

    public UpstreamSubscription(Scheduler scheduler, Observable source) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        ParentObserver parent = new ParentObserver(observer);
        observer.onSubscribe(parent);
        SubscribeRunnable task = new SubscribeRunnable(this, parent);
        DisposableHelper.setOnce(parent, this.scheduler.scheduleDirect(task));
    }
}
