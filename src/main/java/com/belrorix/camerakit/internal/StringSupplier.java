/*
 * Provider returning a string from StringFactory.create, checked before being returned.
 */
package com.belrorix.camerakit.internal;

public final class StringSupplier implements Provider3 {
    @Override
    public final Object get() {
        String value = StringFactory.create();
        NullChecks.checkNotNull(value);
        return value;
    }
}
