package com.belrorix.camerakit.internal;

/**
 * Each invoke creates a new AudioMuteOperation from the factory's context and logs it.
 */
public final class LensCoreFactory5 extends LambdaBase implements Supplier {
    public final DefaultFilterApplicator2 $this_apply;

    public LensCoreFactory5(DefaultFilterApplicator2 lensCoreFactory) {
        super(0);
        this.$this_apply = lensCoreFactory;
    }

    @Override
    public final Object get() {
        AudioMuteOperation audioMuteOperation = new AudioMuteOperation(this.$this_apply.lensCore);
        SharedState.lock.log("DefaultLensCore", "Created: " + audioMuteOperation);
        return audioMuteOperation;
    }
}
