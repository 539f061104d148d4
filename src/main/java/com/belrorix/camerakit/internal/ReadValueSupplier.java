package com.belrorix.camerakit.internal;

public final class ReadValueSupplier extends qx2 implements ia3 {
    public final ProtoReader2 source;

    public ReadValueSupplier(ProtoReader2 source) {
        super(0);
        this.source = source;
    }

    @Override
    public Object a() {
        ThreadChecks.verify();
        return this.source.read().valueFor(ReadKeys.VALUE);
    }
}
