/*
 * Mapper that takes a touch processor and returns the upstream observable lifted through a
 * TouchEventSource built from that processor and the passThrough flag; each call builds a new
 * lifted observable.
 */
package com.belrorix.camerakit.internal;

public final class TouchProcessorFlatMap implements Mapper {
    public final Observable upstream;
    public final boolean passThrough;

    public TouchProcessorFlatMap(Observable observableSource, boolean z) {
        this.upstream = observableSource;
        this.passThrough = z;
    }

    @Override
    public final Object apply(Object obj) {
        OnTouchFilter onTouchFilter = (OnTouchFilter) obj;
        Preconditions2.checkParameter(onTouchFilter, "touchProcessor");
        return this.upstream.lift(new TouchEventSource(onTouchFilter, this.passThrough));
    }
}
