/*
 * Trace context whose constructor only rejects a null tracer array and stores nothing.
 */
package com.belrorix.camerakit.internal;

public final class MultiTracer implements TraceContext {
    public MultiTracer(CallOption[] tracers) {
        Checks.checkNotNull(tracers, "tracers");
    }
}
