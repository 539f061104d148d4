/*
 * Each get call builds a fresh single-thread ScheduledThreadPoolExecutor whose threads come from a
 * NamedThreadFactory given "camerakit-timer" and 10.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Makes the single-thread pool that runs timed tasks. */
public final class TimerExecutorProvider extends LambdaBase implements Supplier {
    public final DisposableSchedulersProvider schedulers;

    public TimerExecutorProvider(DisposableSchedulersProvider schedulers) {
        super(0);
        this.schedulers = schedulers;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each caller gets its own pool and owns its shutdown.
        return new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("camerakit-timer", 10));
    }
}
