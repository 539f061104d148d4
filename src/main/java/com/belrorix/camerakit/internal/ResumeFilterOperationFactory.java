package com.belrorix.camerakit.internal;

/** Each get() creates and logs a new ResumeFilterOperation over the lens core's context. */
public final class ResumeFilterOperationFactory extends LambdaBase implements Supplier {
    public final DefaultLensCore core;

    public ResumeFilterOperationFactory(DefaultLensCore core) {
        super(0);
        this.core = core;
    }

    @Override
    public final Object get() {
        ResumeFilterOperation operation = new ResumeFilterOperation(this.core.lensCore);
        SharedState.lock.log("DefaultLensCore", "Created: " + operation);
        return operation;
    }
}
