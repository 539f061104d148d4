/*
 * Mapper that ignores the numeric value it receives after a Number cast, which throws on other
 * types, and returns the RunningStatistics' get result.
 */
package com.belrorix.camerakit.internal;

public final class LongToSupplierMapper implements Mapper {
    public final RunningStatistics supplier;

    public LongToSupplierMapper(RunningStatistics supplier) {
        this.supplier = supplier;
    }

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        ((Number) obj).longValue();
        return this.supplier.get();
    }
}
