package com.belrorix.camerakit.internal;

public final class MultiTracer implements TraceContext {
    public MultiTracer(CallOption[] tracers) {
        Preconditions3.checkNotNull(tracers, "tracers");
    }
}
