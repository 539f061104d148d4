/*
 * Supplier that returns the same Set reference given at construction on every get(), without
 * copying it.
 */
package com.belrorix.camerakit.internal;

import java.util.Set;

public final class ConstantSetSupplier extends LambdaBase implements Supplier {
    public final Set values;

    public ConstantSetSupplier(Set values) {
        super(0);
        this.values = values;
    }

    @Override
    public final Object get() {
        return this.values;
    }
}
