/*
 * Stateless supplier shared through INSTANCE whose get always returns the boxed Integer 0.
 */
package com.belrorix.camerakit.internal;

public final class ZeroIntSupplier extends LambdaBase implements Supplier {
    public static final ZeroIntSupplier INSTANCE = new ZeroIntSupplier();

    public ZeroIntSupplier() {
        super(0);
    }

    @Override
    public final Object get() {
        return 0;
    }
}
