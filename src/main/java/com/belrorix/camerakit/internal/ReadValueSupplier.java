/*
 * On each get, calls ThreadChecks.verify first, then reads the repository anew and returns its
 * entry for ReadKeys.VALUE.
 */
package com.belrorix.camerakit.internal;

public final class ReadValueSupplier extends LambdaBase implements Supplier {
    public final ConfigurationRepository source;

    public ReadValueSupplier(ConfigurationRepository source) {
        super(0);
        this.source = source;
    }

    @Override
    public Object get() {
        ThreadChecks.verify();
        return this.source.read().valueFor(ReadKeys.VALUE);
    }
}
