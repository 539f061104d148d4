/*
 * Supplier that builds a new PauseFilterOperation around the DefaultLensCore's lensCore context on
 * every get and logs the created instance under the "DefaultLensCore" tag before returning it.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreProvider extends LambdaBase implements Supplier {
    public final DefaultLensCore component;

    public LensCoreProvider(DefaultLensCore component) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object get() {
        LensCoreContext lensCore = this.component.lensCore;
        Object created = new PauseFilterOperation(lensCore);
        LensLibraryLog logger = LensLibraryLog.logger;
        StringBuilder message = new StringBuilder();
        message.append("Created: ");
        message.append(created);
        logger.log("DefaultLensCore", message.toString());
        return created;
    }
}
