/*
 * Supplier that returns a new, empty, naturally ordered TreeMap on each call.
 */
package com.belrorix.camerakit.internal;

import java.util.TreeMap;

public final class TreeMapSupplier implements Supplier {
    @Override
    public final Object get() {
        return new TreeMap();
    }
}
