/*
 * Supplier that reads the interceptor's cachedValue on each get call, so it returns the string
 * stored most recently, or null while nothing has been stored.
 */
package com.belrorix.camerakit.internal;

public final class CachedStringSupplier extends LambdaBase implements Supplier {
    public final LocaleAwareInterceptor config;

    public CachedStringSupplier(LocaleAwareInterceptor localeAwareInterceptor) {
        super(0);
        this.config = localeAwareInterceptor;
    }

    @Override
    public final Object get() {
        return (String) this.config.cachedValue.get();
    }
}
