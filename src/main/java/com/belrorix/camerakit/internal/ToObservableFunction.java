package com.belrorix.camerakit.internal;

public final class ToObservableFunction implements hc {
    public static final ToObservableFunction INSTANCE = new ToObservableFunction();

    @Override
    public final Object a(Object it) {
        mm2.j(it, "it");
        // Pairs the value's bo5.O source with TrailingSource through bo5.t.
        return bo5.t(bo5.O(it), TrailingSource.INSTANCE);
    }
}
