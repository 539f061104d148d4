/*
 * Mapper that ignores its input and returns whatever the clock's get yields at the moment of each
 * call.
 */
package com.belrorix.camerakit.internal;

public final class ExpiryTimeFunction implements Mapper {
    public final RunningStatistics clock;


    public ExpiryTimeFunction(RunningStatistics clock) {
        this.clock = clock;
    }

    @Override
    public final Object apply(Object obj) {
        return clock.get();
    }
}
