/*
 * A supplier that returns the no-op processor input while the ResourceHolder from
 * adjustmentsProvider is disposed, and otherwise returns the value supplied by lensLoader.
 */
package com.belrorix.camerakit.internal;

public final class StateProvider2 extends LambdaBase implements
        Supplier {

    public final CameraKitLensComponent owner;

    public StateProvider2(CameraKitLensComponent owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // lensLoader is not queried while the holder is disposed; otherwise its value must be an
        // EffectRenderer.Processor.Input, or the cast throws.
        return
                ((ResourceHolder) owner.adjustmentsProvider.get()).disposed
                        ? EffectRenderer.Processor.Input.NoOp.INSTANCE
                        : (EffectRenderer.Processor.Input) owner.lensLoader.get();
    }
}
