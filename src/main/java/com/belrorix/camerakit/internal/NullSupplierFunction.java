/*
 * A zero-argument supplier that returns DefaultValue.INSTANCE on every call.
 */
package com.belrorix.camerakit.internal;

public final class NullSupplierFunction extends LambdaBase implements Supplier {
    public NullSupplierFunction() {
        super(0);
    }

    @Override // com.belrorix.camerakit.internal.Supplier
    public final Object get() {
        return DefaultValue.INSTANCE;
    }
}
