package com.belrorix.camerakit.internal;

/**
 * Ignores the incoming count and responds with the value provided by {@link RunningStatistics}.
 */
public final class ValueSupplierMapper implements Mapper {

    public final RunningStatistics statistics;

    public ValueSupplierMapper(RunningStatistics statistics) {
        this.statistics = statistics;
    }

    /**
     * The count must be a Number, or the cast throws ClassCastException. Its value is ignored.
     */
    @Override
    public Object apply(Object totalCount) {
        ((Number) totalCount).longValue();
        return statistics.get();
    }

}
