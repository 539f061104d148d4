/*
 * Supplies the lens core. Each get() builds a fresh DefaultLensCore from the dependencies' context
 * and logs it, so repeated calls never share an instance.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreProvider5  extends LambdaBase implements Supplier{
    public final LensCoreDependencies dependencies;

    public LensCoreProvider5(LensCoreDependencies dependencies) {
        super(0);
        this.dependencies = dependencies;
    }

    @Override
    public final Object get() {
        LensCoreContext lensCoreContext = dependencies.context;
        DefaultLensCore lensCore = new DefaultLensCore(lensCoreContext);
        LensLog.DEFAULT.log("DefaultLensCore", "Created: " + lensCore);
        return lensCore;
    }

}
