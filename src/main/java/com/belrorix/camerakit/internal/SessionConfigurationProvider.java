/*
 * Provider that, on each get, pulls a session configuration from the delegate, requires it to be
 * non-null and wraps it in a SessionPairObservable with the identity mapper.
 */
package com.belrorix.camerakit.internal;

public final class SessionConfigurationProvider implements Provider3 {
    public final Provider3 delegate;

    public SessionConfigurationProvider(Provider3 provider) {
        this.delegate = provider;
    }

    @Override
    public final Object get() {
        ModelLookup configuration = (ModelLookup) this.delegate.get();
        Preconditions2.checkNotNull(configuration, "sessionConfiguration");
        return new SessionPairObservable(configuration, IdentityMapper.INSTANCE);
    }
}
