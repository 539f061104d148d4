package com.belrorix.camerakit.internal;

public final class LazyValueProvider extends qx2 implements ia3 {
    public final ExecutorHolder holder;

    public LazyValueProvider(ExecutorHolder executorHolder) {
        super(0);
        this.holder = executorHolder;
    }

    @Override
    public final Object a() {
        // Each call returns a new ExecutorScheduler over the executor held by the holder.
        NetworkExecutor executor = (NetworkExecutor) this.holder.executor.getValue();
        SchedulerDefaults defaults = ExecutorSchedulers.defaults;
        mm2.j(executor, "<this>");
        SchedulerTable table = SchedulerRegistry.registry;
        return new ExecutorScheduler(executor);
    }
}
