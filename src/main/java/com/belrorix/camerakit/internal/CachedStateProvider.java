/*
 * Each get call takes a CoreSession from the provider and wraps it in a new LensSessionProvider,
 * so every call returns a fresh wrapper.
 */
package com.belrorix.camerakit.internal;

public final class CachedStateProvider implements Provider3 {
    public final CoreSessionProvider provider;

    public CachedStateProvider(CoreSessionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        CoreSession session = (CoreSession) provider.get();
        return new LensSessionProvider(session);
    }
}
