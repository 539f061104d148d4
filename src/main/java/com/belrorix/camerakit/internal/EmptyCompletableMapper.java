package com.belrorix.camerakit.internal;

/** {@link Mapper} that maps each {@link UnitValue} to an {@link Observable} of the {@link Signal} instance. */
public final class EmptyCompletableMapper implements Mapper {

    public static final EmptyCompletableMapper INSTANCE = new EmptyCompletableMapper();

    @Override
    public final Object apply(Object it) {
        Preconditions2.checkNotNullParameter((UnitValue) it, "it");
        // Input is ignored beyond the null check; every call emits the same signal.
        return Observable.just(Signal.INSTANCE);
    }
}
