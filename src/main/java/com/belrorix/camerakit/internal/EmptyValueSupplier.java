/*
 * Supplier2 whose get returns the shared Sentinels.instance every time.
 */
package com.belrorix.camerakit.internal;

public final class EmptyValueSupplier implements Supplier2 {

    public EmptyValueSupplier() {
    }

    @Override
    public final Object get() {
        return Sentinels.instance;
    }
}
