/*
 * Maps each numeric emission to the value the clock returns at that moment; the number itself is
 * only unboxed.
 */
package com.belrorix.camerakit.internal;

public final class DelayedValueMapper implements Mapper {
    public final RunningStatistics clock;

    public DelayedValueMapper(RunningStatistics clock) {
        this.clock = clock;
    }

    @Override
    public final Object apply(Object t) {
        ((Number) t).longValue();
        return this.clock.get();
    }
}
