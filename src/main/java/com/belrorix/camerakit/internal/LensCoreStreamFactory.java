package com.belrorix.camerakit.internal;

/** The lens core's state stream: the filter state relay of the core. */
public final class LensCoreStreamFactory extends LambdaBase implements Supplier {
    public final DefaultLensCore core;

    public LensCoreStreamFactory(DefaultLensCore core) {
        super(0);
        this.core = core;
    }

    @Override
    public final Object get() {
        return this.core.filterState;
    }
}
