package com.belrorix.camerakit.internal;

public final class LensCoreFactory6 extends LambdaBase implements Supplier {

    public final DefaultFilterApplicator2 lensConfig;

    public LensCoreFactory6(DefaultFilterApplicator2 lensConfig) {
        super(0);
        this.lensConfig = lensConfig;
    }

    @Override
    public final Object get() {
        // Builds a new core on every call from the core's context; nothing is cached.
        TrackerRestarter defaultLensCore = new TrackerRestarter(lensConfig.lensCore);
        Logger2.logger.debug("DefaultLensCore", "Created: " + defaultLensCore);
        return defaultLensCore;
    }
}
