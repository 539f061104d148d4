package com.belrorix.camerakit.internal;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The timings stream of a lens core operation: each subscription adds its own RunningStatistics to
 * the operation's listeners (which every call of the operation feeds with its elapsed milliseconds)
 * and gets its Statistic once per period; disposing removes the listener and stops the ticks.
 */
public final class OperationTimings extends Observable {
    static final ScheduledExecutorService TICKER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "LensCoreTimings");
        thread.setDaemon(true);
        return thread;
    });

    public final List listeners;
    public final long period;
    public final TimeUnit timeUnit;

    public OperationTimings(List listeners, long period, TimeUnit timeUnit) {
        Preconditions2.checkNotNullParameter(timeUnit, "timeUnit");
        this.listeners = listeners;
        this.period = period;
        this.timeUnit = timeUnit;
    }

    @Override
    public void subscribeActual(Observer observer) {
        RunningStatistics statistics = new RunningStatistics();
        listeners.add(statistics);
        ScheduledFuture ticks = TICKER.scheduleAtFixedRate(() -> observer.onNext(statistics.get()), period, period, timeUnit);
        observer.onSubscribe(Disposable.fromRunnable(() -> {
            ticks.cancel(false);
            listeners.remove(statistics);
        }));
    }
}
