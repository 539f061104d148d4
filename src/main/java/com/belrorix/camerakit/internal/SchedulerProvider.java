/*
 * Supplier that builds a scheduler on each get. It takes the ScheduledThreadPoolExecutor from the
 * dependencies' environment, wraps it with the dependencies' scope in a
 * ContextAwareScheduledExecutor, and returns an ExecutorScheduler over that wrapper.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SchedulerProvider extends LambdaBase implements Supplier {
    public final LensesDependencies providers;

    public SchedulerProvider(LensesDependencies dependencies) {
        super(0);
        this.providers = dependencies;
    }

    public final Object get() {
        LensesDependencies dependencies = this.providers;
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor =
                (ScheduledThreadPoolExecutor) dependencies.environment.thirdLayer.getValue();
        ContextAwareScheduledExecutor scheduledExecutorService =
                new ContextAwareScheduledExecutor(scheduledThreadPoolExecutor, dependencies.scope);
        SafeLazy lazy = LazyHolder.DEFAULT;
        TimeSource timeSource = TimeSourceHolder.DEFAULT;
        ExecutorScheduler scheduler = new ExecutorScheduler(scheduledExecutorService);
        return scheduler;
    }
}
