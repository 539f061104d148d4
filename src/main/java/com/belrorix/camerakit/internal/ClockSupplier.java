/*
 * Unboxes the numeric input and ignores the value, then returns the wrapped RunningStatistics'
 * current value; a null input throws when it is unboxed.
 */
package com.belrorix.camerakit.internal;

public final class ClockSupplier implements Mapper {
    public final RunningStatistics clock;

    public ClockSupplier(RunningStatistics runningStatistics) {
        this.clock = runningStatistics;
    }

    @Override
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        return this.clock.get();
    }
}
