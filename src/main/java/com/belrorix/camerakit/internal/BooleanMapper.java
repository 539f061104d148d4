/*
 * Maps each Boolean value to a new BooleanState wrapping it, using one shared instance.
 */
package com.belrorix.camerakit.internal;

public final class BooleanMapper implements Mapper {

    public static final BooleanMapper INSTANCE = new BooleanMapper();

    @Override
    public final Object apply(Object o) {
        Boolean state = (Boolean) o;
        return new BooleanState(state);
    }
}
