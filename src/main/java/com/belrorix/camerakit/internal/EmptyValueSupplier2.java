package com.belrorix.camerakit.internal;

public final class EmptyValueSupplier2 extends LambdaBase implements Supplier {
    public static final EmptyValueSupplier2 INSTANCE = new EmptyValueSupplier2();

    public EmptyValueSupplier2() {
        super(0);
    }

    @Override
    public final Object get() {
        return UnitValue.INSTANCE;
    }
}
