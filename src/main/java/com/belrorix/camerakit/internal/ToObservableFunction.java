package com.belrorix.camerakit.internal;

public final class ToObservableFunction implements Mapper {
    public static final ToObservableFunction INSTANCE = new ToObservableFunction();

    @Override
    public final Object apply(Object it) {
        Preconditions2.checkNotNullParameter(it, "it");
        // Pairs the value's Observable.O source with TrailingSource through Observable.t.
        return Observable.t(Observable.just(it), TrailingSource.INSTANCE);
    }
}
