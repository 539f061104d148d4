package com.belrorix.camerakit.internal;

/** Each get() creates and logs a new EffectObserver over the lens core's context. */
public final class LensCoreFactory9 extends LambdaBase implements Supplier {
    public final DefaultFilterApplicator2 core;

    public LensCoreFactory9(DefaultFilterApplicator2 core) {
        super(0);
        this.core = core;
    }

    @Override
    public final Object get() {
        EffectObserver operation = new EffectObserver(this.core.lensCore);
        SharedState.lock.log("DefaultLensCore", "Created: " + operation);
        return operation;
    }
}
