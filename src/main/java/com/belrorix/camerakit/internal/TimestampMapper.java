/*
 * Mapper that ignores its numeric input and returns the clock's current value; non-Number input
 * throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class TimestampMapper implements Mapper {

    public final RunningStatistics clock;

    public TimestampMapper(RunningStatistics clock) {
        this.clock = clock;
    }

    @Override
    public Object apply(Object state) {
        ((Number) state).longValue();
        return clock.get();
    }
}
