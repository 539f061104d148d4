/*
 * Each get call creates a new ScheduledThreadPoolExecutor. Its core size comes from
 * schedulers.computationPoolSize and its threads come from a "camerakit-cpu" NamedThreadFactory,
 * so no pool is shared between calls.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class CpuExecutorProvider extends LambdaBase implements Supplier {
    public final DisposableSchedulersProvider schedulers;

    public CpuExecutorProvider(DisposableSchedulersProvider schedulers) {
        super(0);
        this.schedulers = schedulers;
    }

    @Override
    public final Object get() {
        DisposableSchedulersProvider schedulers = this.schedulers;
        return new ScheduledThreadPoolExecutor(schedulers.computationPoolSize,
                new NamedThreadFactory("camerakit-cpu", 10));
    }
}
