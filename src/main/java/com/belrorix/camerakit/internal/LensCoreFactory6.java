package com.belrorix.camerakit.internal;

public final class LensCoreFactory6 extends LambdaBase implements Supplier {

    public final LensCoreConfig lensConfig;

    public LensCoreFactory6(LensCoreConfig lensConfig) {
        super(0);
        this.lensConfig = lensConfig;
    }

    @Override
    public final Object get() {
        // Builds a new core on every call from the config and its own state; nothing is cached.
        DefaultLensCore defaultLensCore = new DefaultLensCore(lensConfig.state, lensConfig);
        Logger2.logger.debug("DefaultLensCore", "Created: " + defaultLensCore);
        return defaultLensCore;
    }
}
