/*
 * Zero-argument supplier that builds a new context-aware scheduled executor on every create call.
 * It casts the executor from the dependencies' lazy holder to ScheduledThreadPoolExecutor and
 * wraps it together with the dependencies' scope.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SchedulerSupplier extends LambdaBase implements ValueSupplier {
    public final LensesDependencies dependencies;

    public SchedulerSupplier(LensesDependencies scopeContextBinder) {
        super(0);
        this.dependencies = scopeContextBinder;
    }

    @Override
    public final Object create() {
        LensesDependencies scopeContextBinder = this.dependencies;
        return new ContextAwareScheduledExecutor((ScheduledThreadPoolExecutor) scopeContextBinder.executors.executorLazy.getValue(), scopeContextBinder.scope);
    }
}
