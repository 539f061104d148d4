/*
 * Maps each incoming Number to Timestamps.of the listener's baseTime and adjustment. The item's
 * value does not affect the result, and an item that is not a Number throws ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class TimestampCalculator implements Mapper {
    public final AdjustmentPropertyListener clock;

    public TimestampCalculator(AdjustmentPropertyListener adjustmentPropertyListener) {
        this.clock = adjustmentPropertyListener;
    }

    @Override
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        AdjustmentPropertyListener adjustmentPropertyListener = this.clock;
        return Timestamps.of(adjustmentPropertyListener.baseTime, adjustmentPropertyListener.adjustment);
    }
}
