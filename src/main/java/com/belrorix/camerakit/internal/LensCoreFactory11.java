package com.belrorix.camerakit.internal;

/** Each get() creates and logs a new DefaultTracker over the lens core's context. */
public final class LensCoreFactory11 extends LambdaBase implements Supplier {
    public final DefaultFilterApplicator2 core;

    public LensCoreFactory11(DefaultFilterApplicator2 core) {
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
