/*
 * Stateless singleton WorkerFactory that builds a new WorkerConsumer on each newWorker call and
 * returns the shared EmptyResult stream from empty.
 */
package com.belrorix.camerakit.internal;

public final class SchedulerFactory3 implements WorkerFactory {

    public static final SchedulerFactory3 INSTANCE;

    static {
        SchedulerFactory3 factory = new SchedulerFactory3();
        INSTANCE = factory;
    }

    @Override
    public final Consumer3 newWorker() {
        return new WorkerConsumer();
    }

    @Override
    public final EventStream empty() {
        return EmptyResult.INSTANCE;
    }
}
