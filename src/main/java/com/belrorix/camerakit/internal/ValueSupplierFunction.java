/*
 * Mapper whose result always comes from the RunningStatistics supplier; the input is only cast to
 * Number, which throws ClassCastException for any other type.
 */
package com.belrorix.camerakit.internal;

public final class ValueSupplierFunction implements Mapper {
    public final RunningStatistics supplier;

    public ValueSupplierFunction(RunningStatistics runningStatistics) {
        this.supplier = runningStatistics;
    }

    @Override
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        return this.supplier.get();
    }
}
