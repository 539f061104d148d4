/*
 * Supplier that builds a new AudioMuteOperation from the captured DefaultLensCore's lensCore on
 * every get call and logs each creation under the DefaultLensCore tag.
 */
package com.belrorix.camerakit.internal;

public final class AudioMuteOperationFactory extends LambdaBase implements Supplier {
    public final DefaultLensCore $this_apply;

    public AudioMuteOperationFactory(DefaultLensCore lensCoreFactory) {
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
