/*
 * Maps each RunningStatistics accumulator to a stream built by Observable.l from windowSize given
 * twice, the unit and the dependencies' secondLayer. Each emission of that stream is mapped
 * through a ValueSupplierMapper over the accumulator.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class TimedWindowMapper2 implements Mapper {
    public final long windowSize;
    public final TimeUnit unit;
    public final DependenciesHolder holder;

    public TimedWindowMapper2(long timeValue, TimeUnit unit, DependenciesHolder holder) {
        this.windowSize = timeValue;
        this.unit = unit;
        this.holder = holder;
    }

    @Override
    public final Object apply(Object obj) {
        RunningStatistics valueSupplier = (RunningStatistics) obj;
        Preconditions2.checkNotNullParameter(valueSupplier, "accumulator");
        return Observable.l(this.windowSize, this.windowSize, this.unit, ((LensesDependencies) this.holder.dependencies).secondLayer).Q(new ValueSupplierMapper(valueSupplier));
    }
}
