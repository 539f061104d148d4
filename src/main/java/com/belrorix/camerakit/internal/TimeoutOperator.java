/*
 * Operator that subscribes to its source through a TimeoutSubscriber configured with the timeout,
 * time unit and a worker from the scheduler provider.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimeoutOperator extends BaseSubscriber {

    public final long timeout;
    public final TimeUnit timeUnit;
    public final SchedulerProvider scheduler;

    public TimeoutOperator(Observable observable, long timeout, TimeUnit timeUnit, SchedulerProvider schedulerProvider) {
        super(observable);
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = schedulerProvider;
    }

    @Override 
    public final void subscribeActual(Observer observer) {
        // Each subscription wraps its observer and creates its own worker, so separate subscribers
        // never share a worker for their timeouts.
        ObserverWrapper serializedObserver = new ObserverWrapper(observer);
        Worker worker = this.scheduler.createWorker();
        TimeoutSubscriber timeoutSubscriber = new TimeoutSubscriber(serializedObserver, this.timeout, this.timeUnit, worker);
        this.source.subscribe(timeoutSubscriber);
    }
}
