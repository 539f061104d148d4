/*
 * Supplies the shared DefaultVolumeProvider.INSTANCE on every get call.
 */
package com.belrorix.camerakit.internal;

public final class DefaultVolumeSupplier extends LambdaBase implements Supplier {
    public DefaultVolumeSupplier() {
        super(0);
    }

    @Override
    public final Object get() {
        return DefaultVolumeProvider.INSTANCE;
    }
}
