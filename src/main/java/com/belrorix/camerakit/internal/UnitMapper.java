/*
 * A stateless Mapper singleton that casts and null-checks its KeyboardStateUpdate2 input, ignores
 * it and returns EmptyPlaceholder.EMPTY.
 */
package com.belrorix.camerakit.internal;

public final class UnitMapper implements Mapper {
    public static final UnitMapper INSTANCE = new UnitMapper();

    @Override
    public Object apply(Object f) {
        KeyboardStateUpdate2 o = (KeyboardStateUpdate2) f;
        Preconditions2.requireNonNull(o, "");
        return EmptyPlaceholder.EMPTY;
    }
}
