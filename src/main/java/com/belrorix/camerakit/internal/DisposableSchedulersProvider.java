/*
 * Holds six executors, each created lazily through a SafeLazy around a provider that receives this
 * object. The pool sizes are picked once, from the processor count. dispose() works only once: the
 * first call logs and schedules a DisposableSchedulersShutdownTask on the CPU pool for
 * SHUTDOWN_DELAY_VALUE units later, and later calls do nothing. Because dispose() calls
 * cpuPool.getValue(), the CPU pool is obtained even if nothing used it before.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DisposableSchedulersProvider implements Disposable {

    /**
     * Unit for SHUTDOWN_DELAY_VALUE; with TimeUnit.SECONDS the shutdown task runs 15 seconds after
     * dispose().
     */
    public final TimeUnit disposeDelayUnit;
    public final int computationPoolSize;
    public final int halfComputationPoolSize;
    public final int singlePoolSize;
    public final int ioPoolSize;
    public final SafeLazy userInteractivePool;
    public final SafeLazy cpuPool;
    public final SafeLazy singleThreadPool;
    public final SafeLazy timerPool;
    public final SafeLazy ioPool;
    public final SafeLazy networkPool;
    public final AtomicBoolean isDisposed;

    public DisposableSchedulersProvider(TimeUnit disposeDelayUnit) {
        Preconditions2.requireNonNull(disposeDelayUnit, "disposeDelayTimeUnit");
        this.disposeDelayUnit = disposeDelayUnit;

        // Example: a 6-core device gets computation 4, single 5 and io 3, so half-computation is
        // 2; a 2-core device gets 2, 4 and 2, so half-computation is 1.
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
        // Integer division; it is at least 1, because every tier sets computationPoolSize to 2 or
        // more.
        halfComputationPoolSize = computationPoolSize / 2;

        userInteractivePool = new SafeLazy(new UiExecutorProvider(this));
        cpuPool = new SafeLazy(new CpuExecutorProvider(this));
        singleThreadPool = new SafeLazy(new SingleThreadExecutorSupplier(this));
        timerPool = new SafeLazy(new TimerExecutorProvider(this));
        // The I/O pool is scheduled; the network pool is a plain, unbounded thread pool.
        ioPool = new SafeLazy(new NetworkExecutorProvider(this));
        networkPool = new SafeLazy(new NetworkExecutorSupplier(this));

        isDisposed = new AtomicBoolean(false);
    }

    /**
     * The CPU pool's SafeLazy must yield a ScheduledThreadPoolExecutor, or this cast throws
     * ClassCastException.
     */
    public final ScheduledThreadPoolExecutor scheduledExecutor() {
        return (ScheduledThreadPoolExecutor) cpuPool.getValue();
    }

    /**
     * Returns ioPool's executor typed as ThreadPoolExecutor; a ScheduledThreadPoolExecutor also
     * passes this cast.
     */
    public final ThreadPoolExecutor ioExecutor() {
        return (ThreadPoolExecutor) ioPool.getValue();
    }

    @Override
    public void dispose() {
        // compareAndSet lets only the call that flips false to true log and schedule the shutdown,
        // even when calls race.
        if (isDisposed.compareAndSet(false, true)) {
            // The message shows the fixed delay and its unit, for example 15 and SECONDS.
            String message = "Scheduling shutdown of all executors in [" + SHUTDOWN_DELAY_VALUE + "] " + disposeDelayUnit;
            Preconditions2.requireNonNull(message, "message");
            String logTag = "DisposableSchedulersProvider";
            LensLibraryLog.logger.log(logTag, message);
            ((ScheduledThreadPoolExecutor) cpuPool.getValue()).schedule(new DisposableSchedulersShutdownTask(this),
                    SHUTDOWN_DELAY_VALUE, disposeDelayUnit);
        }
    }

    @Override
    public boolean isDisposed() {
        return isDisposed.get();
    }

    /**
     * Delay before shutdown, in disposeDelayUnit; both the log message and the schedule call use
     * it.
     */
    private static final long SHUTDOWN_DELAY_VALUE = 15L;
}
