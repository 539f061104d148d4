package com.belrorix.camerakit.internal;

/** Each get() creates and logs a new OnlineDepthTracker over the lens core's context. */
public final class DefaultLensCoreFactory2 extends LambdaBase implements Supplier {
    public final DefaultFilterApplicator2 core;

    public DefaultLensCoreFactory2(DefaultFilterApplicator2 core) {
        super(0);
        this.core = core;
    }

    @Override
    public final Object get() {
        OnlineDepthTracker operation = new OnlineDepthTracker(this.core.lensCore);
        SharedState.lock.log("DefaultLensCore", "Created: " + operation);
        return operation;
    }
}
