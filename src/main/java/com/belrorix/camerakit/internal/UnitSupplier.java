package com.belrorix.camerakit.internal;

public final class UnitSupplier extends qx2 implements ia3 {
    public static final UnitSupplier instance = new UnitSupplier();

    public UnitSupplier() {
        super(0);
    }

    @Override
    public Object a() {
        return x26.a;
    }
}
