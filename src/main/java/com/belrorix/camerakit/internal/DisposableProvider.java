/*
 * On every get, fetches a SessionFactory from the delegate, fails with the "disposeOnClose" label
 * if it is null, and wraps it in a new LensAdjustmentChannel.
 */
package com.belrorix.camerakit.internal;

public final class DisposableProvider implements Provider3 {

    public final Provider3 delegate;

    public DisposableProvider(Provider3 provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        SessionFactory reference = (SessionFactory) this.delegate.get();
        Preconditions2.checkNotNull(reference, "disposeOnClose");
        return new LensAdjustmentChannel(reference);
    }
}
