package com.belrorix.camerakit.internal;

public interface LensLoaderFactory {
    StreamEventListener create(y6_2 methodDescriptor, CallContext callContext, ProcessorBase processorBase);
}
