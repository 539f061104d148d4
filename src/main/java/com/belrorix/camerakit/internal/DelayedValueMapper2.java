/*
 * Maps each incoming value to whatever source.get() returns at that moment; the input only has to
 * be a Number.
 */
package com.belrorix.camerakit.internal;

public final class DelayedValueMapper2 implements Mapper {
    public final RunningStatistics source;

    public DelayedValueMapper2(RunningStatistics source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        return source.get();
    }
}
