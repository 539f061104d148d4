package com.belrorix.camerakit.internal;

/** Each get() creates and logs a new DefaultTracker over the lens core's context. */
public final class DefaultTrackerFactory extends LambdaBase implements Supplier {
    public final DefaultLensCore core;

    public DefaultTrackerFactory(DefaultLensCore core) {
        super(0);
        this.core = core;
    }

    @Override
    public final Object get() {
        DefaultTracker operation = new DefaultTracker(this.core.lensCore);
        SharedState.lock.log("DefaultLensCore", "Created: " + operation);
        return operation;
    }
}
