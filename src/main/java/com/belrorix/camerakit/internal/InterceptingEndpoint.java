/*
 * Wraps a processor so that every new call is created by the interceptor factory, which receives
 * the method, the call context and the wrapped delegate. The description is always the delegate's
 * own.
 */
package com.belrorix.camerakit.internal;

public final class InterceptingEndpoint extends ProcessorBase {
    public final ProcessorBase delegate;
    public final LensLoaderFactory interceptor;

    public InterceptingEndpoint(ProcessorBase processorBase, LensLoaderFactory lensLoaderFactory) {
        this.delegate = processorBase;
        // Only the interceptor is null-checked here; the delegate is stored as given.
        Checks.checkNotNull(lensLoaderFactory, "interceptor");
        this.interceptor = lensLoaderFactory;
    }

    @Override // com.belrorix.camerakit.internal.ProcessorBase
    public final StreamEventListener newCall(MethodDescriptor rpcMethod, CallContext callContext) {
        return this.interceptor.create(rpcMethod, callContext, this.delegate);
    }

    @Override // com.belrorix.camerakit.internal.ProcessorBase
    public final String describe() {
        return this.delegate.describe();
    }
}
