package com.belrorix.camerakit.internal;

public final class TrackerRestarterFactory extends LambdaBase implements Supplier {

    public final DefaultLensCore lensConfig;

    public TrackerRestarterFactory(DefaultLensCore lensConfig) {
        super(0);
        this.lensConfig = lensConfig;
    }

    @Override
    public final Object get() {
        // Builds a new core on every call from the core's context; nothing is cached.
        TrackerRestarter defaultLensCore = new TrackerRestarter(lensConfig.lensCore);
        LensLibraryLog.logger.debug("DefaultLensCore", "Created: " + defaultLensCore);
        return defaultLensCore;
    }
}
