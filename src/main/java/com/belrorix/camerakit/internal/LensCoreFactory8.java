package com.belrorix.camerakit.internal;

/** Each get() creates and logs a new DefaultFilterApplicator6 over the lens core's context. */
public final class LensCoreFactory8 extends LambdaBase implements Supplier {
    public final DefaultFilterApplicator2 core;

    public LensCoreFactory8(DefaultFilterApplicator2 core) {
        super(0);
        this.core = core;
    }

    @Override
    public final Object get() {
        DefaultFilterApplicator6 operation = new DefaultFilterApplicator6(this.core.lensCore);
        SharedState.lock.log("DefaultLensCore", "Created: " + operation);
        return operation;
    }
}
