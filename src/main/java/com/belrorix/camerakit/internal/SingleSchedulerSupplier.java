/*
 * Supplier that builds a scheduler backed by a one-thread ScheduledThreadPoolExecutor with named
 * threads, wrapped in a context-aware executor labelled SingleScheduler.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SingleSchedulerSupplier extends LambdaBase implements Supplier {
    public static final SingleSchedulerSupplier INSTANCE = new SingleSchedulerSupplier();

    public SingleSchedulerSupplier() {
        super(0);
    }

    @Override
    public final Object get() {
        // Each get creates a new pool, so callers needing one shared scheduler must call it once
        // and keep the result.
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("SINGLE_SCHEDULER", -3);
        ContextAwareScheduledExecutor contextAwareScheduledExecutor = new ContextAwareScheduledExecutor(new ScheduledThreadPoolExecutor(1, namedThreadFactory), new DottedPath("SingleScheduler"));
        SafeLazy safeLazy = SchedulerHolder.lazyScheduler;
        SchedulerHook schedulerHook = SchedulerRegistry.hook;
        return new ExecutorScheduler(contextAwareScheduledExecutor);
    }
}
