/*
 * Supplier that builds a new DefaultLensCore from the owning CoreProvider's context on every get,
 * logs the creation under the DefaultLensCore tag and returns it.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreProvider6 extends LambdaBase implements Supplier {
    public final CoreProvider owner;

    public final Object get() {
        LensCoreContext context = this.owner.context;
        DefaultLensCore lensCore = new DefaultLensCore(context);
        LensLibraryLog.logger.log("DefaultLensCore", "Created: " + lensCore);
        return lensCore;
    }

    public LensCoreProvider6(CoreProvider provider) {
        super(0);
        this.owner = provider;
    }
}
