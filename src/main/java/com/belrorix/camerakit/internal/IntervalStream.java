/*
 * On subscribe, the observer receives the ticker as its disposable first. The scheduler's periodic
 * handle is then set into the ticker once. Each run emits the next count until the ticker holds
 * the disposed marker.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Emits 0, 1, 2 ... (as Long) on the scheduler: the first after the initial delay, then one each period, until disposed. */
public final class IntervalStream extends Observable {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final Scheduler scheduler;

    public IntervalStream(long initialDelay, long period, TimeUnit unit, Scheduler scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        IntervalObserver ticker = new IntervalObserver(observer);
        observer.onSubscribe(ticker);
        // This runs after onSubscribe, so the observer already holds the ticker before the
        // scheduler can run its first tick.
        DisposableHelper.setOnce(ticker, scheduler.schedulePeriodicallyDirect(ticker, initialDelay, period, unit));
    }

    static final class IntervalObserver extends AtomicReference<Object> implements Disposable, Runnable {
        final Observer downstream;
        /**
         * The count is only changed in run and is post-incremented, so the emissions are 0, 1, 2
         * and so on.
         */
        long count;

        IntervalObserver(Observer downstream) {
            this.downstream = downstream;
        }

        @Override
        public void run() {
            // Ticks that arrive after disposal emit nothing and do not advance the count.
            if (get() != DisposableHelper.DISPOSED) {
                downstream.onNext(count++);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }
    }
}
