/*
 * Maps an optional processor to a handle. When a value is present, it is run through a
 * MappingFunction around a LensFactoryFunction bound to the stream config; when absent, the shared
 * NoOpProcessor is returned. The cast means any result other than a ProcessorHandle throws
 * ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class OptionalProcessorMapper implements Mapper {

    public final com.belrorix.camerakit.FrameStreamHost.StreamConfig source;

    public OptionalProcessorMapper(com.belrorix.camerakit.FrameStreamHost.StreamConfig source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object value) {
        OptionalValue optionalProcessor = (OptionalValue) value;

        Preconditions2.checkNotNullParameter(optionalProcessor, "optionalProcessor");

        LensFactoryFunction lensHandlerFunction = new LensFactoryFunction(source);
        Object obj2 = (ProcessorHandle) (optionalProcessor.isPresent()
                ? new MappingFunction(lensHandlerFunction).apply(optionalProcessor.get()) : NoOpProcessor.INSTANCE);
        return obj2;
    }
}
