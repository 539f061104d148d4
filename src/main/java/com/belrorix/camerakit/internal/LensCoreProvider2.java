/*
 * Creates a new ClearTexturesOperation from the config's context and the config itself on every
 * get call, with no caching, and logs each created instance under the DefaultLensCore tag.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreProvider2 extends LambdaBase implements Supplier {

    public final LensCoreConfig lensComponents;

    public LensCoreProvider2(LensCoreConfig lensCoreConfig) {
        super(0);
        this.lensComponents = lensCoreConfig;
    }

    @Override
    public final Object get() {
        LensCoreConfig components = this.lensComponents;
        LensCoreContext context = components.context;
        ClearTexturesOperation lensCore = new ClearTexturesOperation(context, components);
        LensLibraryLog.logger.log("DefaultLensCore", "Created: " + lensCore);
        return lensCore;
    }
}
