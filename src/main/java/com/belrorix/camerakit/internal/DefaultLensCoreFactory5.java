/*
 * Creates a new DefaultLensCore from the component's context on each create call, logs it under
 * the "DefaultLensCore" tag, and returns it.
 */
package com.belrorix.camerakit.internal;

public final class DefaultLensCoreFactory5 extends LambdaBase implements ValueSupplier {
    public final LensCoreComponent component;

    public DefaultLensCoreFactory5(LensCoreComponent component) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object create() {
        LensCoreContext appContext = component.context;
        DefaultLensCore defaultLensCore = new DefaultLensCore(appContext);
        SharedState.lock.log("DefaultLensCore", "Created: " + defaultLensCore);
        return defaultLensCore;
    }
}
