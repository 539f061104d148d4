/*
 * Provider wrapper that fetches a SessionBridge from the inner provider and fails with a
 * null-parameter error rather than returning null.
 */
package com.belrorix.camerakit.internal;

public final class NonNullSchedulersProvider implements Provider3 {

    public final Provider3 provider;

    public NonNullSchedulersProvider(Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // A value of any other type fails this cast with ClassCastException.
        SessionBridge value = (SessionBridge) provider.get();
        Preconditions2.checkNotNullParameter(value, "disposableSchedulersProvider");
        return value;
    }
}
