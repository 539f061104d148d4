/*
 * Shared mapper that turns each non-null UnitValue into a stream emitting EmptySignal once.
 */
package com.belrorix.camerakit.internal;

public final class StateMapper implements Mapper {
    public static final StateMapper INSTANCE = new StateMapper();

    @Override
    public final Object apply(Object obj) {
        Preconditions2.checkNotNull((UnitValue) obj, "it");
        return Observable.just(EmptySignal.INSTANCE);
    }
}
