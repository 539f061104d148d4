/*
 * Supplies the shared DefaultValue.INSTANCE on every get call and creates nothing new.
 */
package com.belrorix.camerakit.internal;

public final class DefaultValueSupplier2 extends LambdaBase implements Supplier {
    public DefaultValueSupplier2() {
        super(0);
    }

    @Override // com.belrorix.camerakit.internal.Supplier
    public final Object get() {
        return DefaultValue.INSTANCE;
    }
}
