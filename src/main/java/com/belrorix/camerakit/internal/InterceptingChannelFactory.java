/*
 * Decorates a LensProvider so that every stream it opens comes back wrapped in an
 * InterceptedStream tied to this factory.
 */
package com.belrorix.camerakit.internal;

public final class InterceptingChannelFactory extends DelegatingWrapper {
    public final LensProvider delegate;
    public final CallInterceptor interceptor;

    public InterceptingChannelFactory(LensProvider lensProvider, CallInterceptor callInterceptor) {
        this.delegate = lensProvider;
        this.interceptor = callInterceptor;
    }

    @Override
    public final RpcStream openStream(MethodDescriptor rpcMethod, Subscriber4 subscriber4, CallContext callContext, CallOption[] callOptionArr) {
        // The delegate opens the real stream first with the arguments unchanged; only its result
        // is wrapped.
        RpcStream stream = this.delegate.openStream(rpcMethod, subscriber4, callContext, callOptionArr);
        return new InterceptedStream(this, stream);
    }

    @Override
    public final LensProvider delegate() {
        return this.delegate;
    }
}
