package com.belrorix.camerakit.internal;

/**
 * Each invoke creates a new AudioMuteOperation from the factory's context and logs it.
 */
public final class LensCoreFactory5 extends LambdaBase implements Supplier {
    public final LensCoreFactory $this_apply;

    public LensCoreFactory5(LensCoreFactory lensCoreFactory) {
        super(0);
        this.$this_apply = lensCoreFactory;
    }

    @Override
    public final Object get() {
        AudioMuteOperation audioMuteOperation = new AudioMuteOperation(this.$this_apply.context);
        SharedState.lock.log("DefaultLensCore", "Created: " + audioMuteOperation);
        return audioMuteOperation;
    }
}
