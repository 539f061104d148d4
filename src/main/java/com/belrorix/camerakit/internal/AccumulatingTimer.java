/*
 * Turns a RunningStatistics accumulator into an observable. apply checks the accumulator is
 * non-null, passes the stored duration twice, the unit and the dispatcher's secondLayer to
 * Observable.l, then applies Q with an AccumulatorMapper that wraps the accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class AccumulatingTimer implements Mapper {
    public final long duration;
    public final TimeUnit unit;
    public final DefaultTracker tracker;

    public AccumulatingTimer(long duration, TimeUnit unit, DefaultTracker tracker) {
        this.duration = duration;
        this.unit = unit;
        this.tracker = tracker;
    }

    @Override
    public final Object apply(Object value) {
        RunningStatistics statistics = (RunningStatistics) value;
        Preconditions2.checkNotNull(statistics, "accumulator");
        long duration = this.duration;
        // The cast fails with ClassCastException if the tracker's dispatcher is not a
        // LensesDependencies.
        return Observable.l(duration, duration, unit, ((LensesDependencies) tracker.dispatcher).secondLayer).Q(new AccumulatorMapper(statistics));
    }
}
