package com.belrorix.camerakit.internal;

/**
 * Creates a stream event listener from a method descriptor, a call context and a processor.
 */
public interface LensLoaderFactory {
    StreamEventListener create(MethodDescriptor methodDescriptor, CallContext callContext, ProcessorBase processorBase);
}
