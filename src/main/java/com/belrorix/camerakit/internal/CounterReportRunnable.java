/*
 * When run, reads a counter's current value under its lock and passes that value to a callback.
 */
package com.belrorix.camerakit.internal;

public final class CounterReportRunnable implements Runnable {
    public final CountingState counterHolder;
    public final IntCallback callback;

    public CounterReportRunnable(CountingState countingState, IntCallback intCallback) {
        this.counterHolder = countingState;
        this.callback = intCallback;
    }

    @Override
    public final void run() {
        CountingState countingState = this.counterHolder;
        int count;
        synchronized (countingState.lock) {
            // Only the read is synchronized; the callback runs after the lock is released, so it
            // does not hold that lock.
            count = countingState.count;
        }
        this.callback.accept(count);
    }
}
