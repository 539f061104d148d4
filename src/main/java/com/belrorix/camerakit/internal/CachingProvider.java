package com.belrorix.camerakit.internal;

/**
 * Wraps a provider so that its instance is created once, on the first get, and the same instance
 * is returned from then on. The wrapped provider is dropped once it has been used.
 */
public final class CachingProvider implements Provider3 {
    private static final Object UNSET = new Object();

    private volatile Provider3 provider;
    private volatile Object instance = UNSET;

    public CachingProvider(Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = result;
                    provider = null;
                }
            }
        }
        return result;
    }
}
