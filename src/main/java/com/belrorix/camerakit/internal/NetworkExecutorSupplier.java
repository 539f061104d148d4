/*
 * Builds a new thread pool on every get call. With 0 core threads, no thread cap and a
 * SynchronousQueue, tasks are never queued: each one goes to an idle thread or starts a new
 * thread. Threads idle for 60 seconds are ended.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class NetworkExecutorSupplier extends LambdaBase implements Supplier {
    public final DisposableSchedulersProvider config;

    public NetworkExecutorSupplier(DisposableSchedulersProvider disposableSchedulersProvider) {
        super(0);
        this.config = disposableSchedulersProvider;
    }

    @Override
    public final Object get() {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        SynchronousQueue<Runnable> synchronousQueue = new SynchronousQueue<>();
        DisposableSchedulersProvider disposableSchedulersProvider = this.config;
        // Each getClass() call only null-checks config and throws NullPointerException if it is
        // missing.
        disposableSchedulersProvider.getClass();
        disposableSchedulersProvider.getClass();
        NamedThreadFactory threadFactory = new NamedThreadFactory("camerakit-network", 10);
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, threadFactory);
    }
}
