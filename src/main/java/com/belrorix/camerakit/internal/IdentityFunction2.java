/*
 * Mapper that returns its argument unchanged, null included, and prints itself as
 * IdentityFunction.
 */
package com.belrorix.camerakit.internal;

public final class IdentityFunction2 implements Mapper {
    @Override
    public final Object apply(Object o) {
        return o;
    }

    @Override
    public final String toString() {
        return "IdentityFunction";
    }
}
