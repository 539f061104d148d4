/*
 * Stateless mapper that checks its Supplier2 argument for null, then discards it and returns the
 * UnitValue singleton. The shared INSTANCE avoids allocating a new mapper.
 */
package com.belrorix.camerakit.internal;

public final class EmptyResultFunction implements Mapper {
    public static final EmptyResultFunction INSTANCE = new EmptyResultFunction();

    @Override
    public final Object apply(Object it) {
        Supplier2 value = (Supplier2) it;
        Preconditions2.checkNotNullParameter(value, "");
        return UnitValue.INSTANCE;
    }
}
