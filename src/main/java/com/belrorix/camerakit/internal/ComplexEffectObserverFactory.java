package com.belrorix.camerakit.internal;

/** Each get() creates and logs a new ComplexEffectObserver over the lens core's context. */
public final class ComplexEffectObserverFactory extends LambdaBase implements Supplier {
    public final DefaultLensCore core;

    public ComplexEffectObserverFactory(DefaultLensCore core) {
        super(0);
        this.core = core;
    }

    @Override
    public final Object get() {
        ComplexEffectObserver operation = new ComplexEffectObserver(this.core.lensCore);
        SharedState.lock.log("DefaultLensCore", "Created: " + operation);
        return operation;
    }
}
