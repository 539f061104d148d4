/*
 * Each get() builds a new ScheduledThreadPoolExecutor whose core pool size is the schedulers'
 * ioPoolSize, read at that call, with threads from a NamedThreadFactory labelled camerakit-io.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Makes the scheduled pool for blocking I/O, sized by ioPoolSize. */
public final class NetworkExecutorProvider extends LambdaBase implements Supplier {
    public final DisposableSchedulersProvider schedulers;

    public NetworkExecutorProvider(DisposableSchedulersProvider schedulers) {
        super(0);
        this.schedulers = schedulers;
    }

    @Override
    public final Object get() {
        return new ScheduledThreadPoolExecutor(this.schedulers.ioPoolSize, new NamedThreadFactory("camerakit-io", 10));
    }
}
