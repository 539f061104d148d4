/*
 * Supplier that returns kotlin.Unit.INSTANCE on every call, shared through the static instance.
 */
package com.belrorix.camerakit.internal;

public final class UnitSupplier extends LambdaBase implements Supplier {
    public static final UnitSupplier instance = new UnitSupplier();

    public UnitSupplier() {
        super(0);
    }

    @Override
    public Object get() {
        return kotlin.Unit.INSTANCE;
    }
}
