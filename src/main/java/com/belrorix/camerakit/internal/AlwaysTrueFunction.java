/*
 * A stateless singleton mapper that casts its argument to UnitValue, runs it through a null check,
 * and then returns Boolean.TRUE.
 */
package com.belrorix.camerakit.internal;

public final class AlwaysTrueFunction implements Mapper {
    public static final AlwaysTrueFunction INSTANCE = new AlwaysTrueFunction();

    @Override
    public final Object apply(Object obj) {
        // A non-UnitValue argument fails here with ClassCastException before the check runs.
        Preconditions2.checkNotNull((UnitValue) obj, "it");
        return Boolean.TRUE;
    }
}
