/*
 * Supplier that returns the same list reference it was given on every get, without copying it.
 */
package com.belrorix.camerakit.internal;

import java.util.List;

public final class ListSupplier extends LambdaBase implements Supplier {
    public final List items;

    public final Object get() {
        return this.items;
    }

    public ListSupplier(List list) {
        super(0);
        this.items = list;
    }
}
