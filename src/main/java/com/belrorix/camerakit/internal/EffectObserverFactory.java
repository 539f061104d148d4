package com.belrorix.camerakit.internal;

/** Each get() creates and logs a new EffectObserver over the lens core's context. */
public final class EffectObserverFactory extends LambdaBase implements Supplier {
    public final DefaultLensCore core;

    public EffectObserverFactory(DefaultLensCore core) {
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
