package com.belrorix.camerakit.internal;

public abstract class TimedOperation {
    public final boolean enabled;
    public final String name;
    public long startNanos;
    public Tracer tracer;

    public TimedOperation(String str, boolean z) {
        Preconditions2.checkParameter(str, "name");
        this.name = str;
        this.enabled = z;
        // -1 marks the operation as not yet started.
        this.startNanos = -1;
    }

    public abstract long measure();

    @Override
    public final String toString() {
        return this.name;
    }
}
