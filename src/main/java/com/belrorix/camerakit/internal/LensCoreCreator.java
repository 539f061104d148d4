/*
 * Builds a new MemoryUsageOperation around the lens core context from the given session holder,
 * logging each creation before returning it.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreCreator extends LambdaBase implements Supplier {

    public final LazySessionHolder config;

    public LensCoreCreator(LazySessionHolder config) {
        super(0);
        this.config = config;
    }

    @Override
    public final Object get() {
        LensCoreContext lensCore = config.lensCore;
        MemoryUsageOperation operation = new MemoryUsageOperation(lensCore);
        LensLibraryLog.logger.log("DefaultLensCore", "Created: " + operation);
        return operation;
    }
}
