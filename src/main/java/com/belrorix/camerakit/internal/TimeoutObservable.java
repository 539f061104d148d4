/*
 * Applies a timeout to an upstream observable. Each subscription gets its own worker from the
 * scheduler and its own TimedObserver, set up with the timeout and unit. That observer sends
 * events to the given observer through a SerializingObserver.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimeoutObservable extends BaseSubscriber {

    public final Scheduler scheduler;

    public final long timeout;

    public final TimeUnit unit;

    public TimeoutObservable(Observable stream, long timeout, TimeUnit timeUnit, Scheduler taskScheduler) {
        super(stream);
        this.timeout = timeout;
        this.unit = timeUnit;
        this.scheduler = taskScheduler;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        source.subscribe(new TimedObserver(new SerializingObserver(observer), this.timeout, this.unit, this.scheduler.createWorker()));
    }
}
