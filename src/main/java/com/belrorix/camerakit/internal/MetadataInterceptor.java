/*
 * For each new call, takes a channel reference from the supplier, copies the incoming call options
 * into a builder, sets that channel on it, and creates the call on next with the rebuilt options,
 * wrapped in an anonymous DelegatingSource.
 */
package com.belrorix.camerakit.internal;

public final class MetadataInterceptor implements LensLoaderFactory {
    public final DefaultTimeoutSupplier provider;

    public MetadataInterceptor(DefaultTimeoutSupplier provider) {
        this.provider = provider;
    }

    @Override
    public final StreamEventListener create(MethodDescriptor method, CallContext callOptions, ProcessorBase next) {
        Preconditions2.checkNotNullParameter(method, "method");
        Preconditions2.checkNotNullParameter(next, "next");
        ChannelRef channel = (ChannelRef) provider.get();
        CallOptionsHolder builder = CallContext.toCallOptions(callOptions);
        builder.channel = channel;
        return new DelegatingSource(next.newCall(method, new CallContext(builder))) {};
    }
}
