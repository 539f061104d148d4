/*
 * Supplies System.nanoTime() boxed as a Long on each get call. These values only make sense as
 * differences between two readings.
 */
package com.belrorix.camerakit.internal;

public final class NanoTimeSupplier extends LambdaBase implements Supplier {
    public static final NanoTimeSupplier INSTANCE = new NanoTimeSupplier();

    public NanoTimeSupplier() {
        super(0);
    }

    @Override
    public final Object get() {
        return System.nanoTime();
    }
}
