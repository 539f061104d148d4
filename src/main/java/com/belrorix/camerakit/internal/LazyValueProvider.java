/*
 * Builds a new ExecutorScheduler on every get call over the NetworkExecutor taken from
 * holder.executor; a null executor fails the not-null check.
 */
package com.belrorix.camerakit.internal;

public final class LazyValueProvider extends LambdaBase implements Supplier {
    public final ExecutorHolder holder;

    public LazyValueProvider(ExecutorHolder executorHolder) {
        super(0);
        this.holder = executorHolder;
    }

    @Override
    public final Object get() {
        NetworkExecutor executor = (NetworkExecutor) this.holder.executor.getValue();
        SchedulerDefaults defaults = ExecutorSchedulers.defaults;
        Preconditions2.checkNotNullParameter(executor, "<this>");
        SchedulerTable table = SchedulerRegistry.registry;
        return new ExecutorScheduler(executor);
    }
}
