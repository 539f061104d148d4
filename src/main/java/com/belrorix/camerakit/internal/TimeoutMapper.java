/*
 * Maps each statistics accumulator to an interval stream on the scheduler from the observer's
 * DefaultSchedulers, turning each tick into a value from ExpiryTimeFunction over that accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimeoutMapper implements Mapper {

    public final long timeout;
    public final TimeUnit unit;
    public final ComplexEffectObserver timeoutSource;

    public TimeoutMapper(long timeout, TimeUnit unit, ComplexEffectObserver timeoutSource) {
        this.timeout = timeout;
        this.unit = unit;
        this.timeoutSource = timeoutSource;
    }

    @Override
    public final Object apply(Object o) {
        RunningStatistics accumulator = (RunningStatistics) o;
        Preconditions2.checkNotNull(accumulator, "accumulator");
        // Initial delay and period are both timeout; e.g. 5 seconds gives ticks at 5, 10 and 15
        // seconds.
        return Observable.interval(timeout, timeout, unit,
                ((DefaultSchedulers) timeoutSource.schedulers).scheduler).map(
                new ExpiryTimeFunction(accumulator));
    }
}
