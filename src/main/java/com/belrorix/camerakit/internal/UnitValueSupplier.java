/*
 * A supplier that returns the shared UnitValue.INSTANCE on every get; INSTANCE lets callers reuse
 * one supplier.
 */
package com.belrorix.camerakit.internal;

public final class UnitValueSupplier extends LambdaBase implements Supplier {
    public static final UnitValueSupplier INSTANCE = new UnitValueSupplier();

    public UnitValueSupplier() {
        super(0);
    }

    @Override
    public final Object get() {
        return UnitValue.INSTANCE;
    }
}
