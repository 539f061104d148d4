/*
 * Returns a new, empty LinkedHashSet on each call, which keeps insertion order.
 */
package com.belrorix.camerakit.internal;

import java.util.LinkedHashSet;

public final class LinkedHashSetProvider implements SetSupplier {
    @Override
    public final Object get() {
        return new LinkedHashSet<>();
    }
}
