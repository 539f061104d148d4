package com.belrorix.camerakit.internal;

/** Collects a {@link MethodDescriptor}'s parts; {@link #build()} checks and freezes them. */
public final class MethodDescriptorBuilder {
    public MethodType type;
    public String fullMethodName;
    public MethodDescriptor.Marshaller requestMarshaller;
    public MethodDescriptor.Marshaller responseMarshaller;
    public boolean idempotent;
    public boolean safe;
    public boolean sampledToLocalTracing;

    public MethodDescriptor build() {
        return new MethodDescriptor(this);
    }
}
