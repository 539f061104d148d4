package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DisposableSchedulersProvider implements Disposable {

    public final TimeUnit disposeDelayUnit;
    public final int computationPoolSize;
    public final int halfComputationPoolSize;
    public final int singlePoolSize;
    public final int ioPoolSize;
    public final Lazy uiExecutor;
    public final Lazy cpuExecutor;
    public final Lazy singleExecutor;
    public final Lazy timerExecutor;
    public final Lazy ioExecutor;
    public final Lazy networkExecutor;
    public final AtomicBoolean isDisposed;

    public DisposableSchedulersProvider(TimeUnit disposeDelayUnit) {
        Preconditions2.requireNonNull(disposeDelayUnit, "disposeDelayTimeUnit");
        this.disposeDelayUnit = disposeDelayUnit;

        int processCount = Runtime.getRuntime().availableProcessors();
        if (processCount >= 8) {
            computationPoolSize = 6;
            singlePoolSize = 6;
            ioPoolSize = 4;
        } else if (processCount >= 6) {
            computationPoolSize = 4;
            singlePoolSize = 5;
            ioPoolSize = 3;
        } else if (processCount >= 4) {
            computationPoolSize = 4;
            singlePoolSize = 5;
            ioPoolSize = 2;
        } else {
            computationPoolSize = 2;
            singlePoolSize = 4;
            ioPoolSize = 2;
        }
        halfComputationPoolSize = computationPoolSize / 2;

        uiExecutor = new Lazy(new UiExecutorProvider(this));
        cpuExecutor = new Lazy(new CpuExecutorProvider(this));
        singleExecutor = new Lazy(new SingleThreadExecutorSupplier(this));
        timerExecutor = new Lazy(new TimerExecutorProvider(this));
        ioExecutor = new Lazy(new NetworkExecutorSupplier(this));
        networkExecutor = new Lazy(new NetworkExecutorProvider(this));

        isDisposed = new AtomicBoolean(false);
    }

    public final ScheduledThreadPoolExecutor scheduledExecutor() {
        return (ScheduledThreadPoolExecutor) cpuExecutor.getValue();
    }

    public final ThreadPoolExecutor ioExecutor() {
        return (ThreadPoolExecutor) ioExecutor.getValue();
    }

    @Override
    public void dispose() {
        if (isDisposed.compareAndSet(false, true)) {
            String message = "Scheduling shutdown of all executors in [" + SHUTDOWN_DELAY_VALUE + "] " + disposeDelayUnit;
            Preconditions2.requireNonNull(message, "message");
            String logTag = "DisposableSchedulersProvider";
            Logger2.logger.log(logTag, message);
            ((ScheduledThreadPoolExecutor) cpuExecutor.getValue()).schedule(new DisposableSchedulersShutdownTask(this),
                    SHUTDOWN_DELAY_VALUE, disposeDelayUnit);
        }
    }

    @Override
    public boolean isDisposed() {
        return isDisposed.get();
    }

    private static final long SHUTDOWN_DELAY_VALUE = 15L;
}
