/*
 * Mapper that casts its input to Number, so non-numeric input throws, then discards it and returns
 * the RunningStatistics' get result.
 */
package com.belrorix.camerakit.internal;

public final class LongToSupplierFunction implements Mapper {
    public final RunningStatistics supplier;

    public LongToSupplierFunction(RunningStatistics supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        return supplier.get();
    }
}
