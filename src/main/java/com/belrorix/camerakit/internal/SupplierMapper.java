/*
 * Ignores the value of its input, which must still be a Number or the cast fails, and returns
 * supplier.get() on every call.
 */
package com.belrorix.camerakit.internal;

public final class SupplierMapper implements Mapper {
    public final Supplier supplier;

    public SupplierMapper(Supplier supplier) {
        this.supplier = supplier;
    }

    @Override
    public final Object apply(Object value) {
        ((Number) value).longValue();
        return this.supplier.get();
    }
}
