package com.belrorix.camerakit.internal;

/** Each get() creates and logs a new OnlineDepthTracker over the lens core's context. */
public final class OnlineDepthTrackerFactory extends LambdaBase implements Supplier {
    public final DefaultLensCore core;

    public OnlineDepthTrackerFactory(DefaultLensCore core) {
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
