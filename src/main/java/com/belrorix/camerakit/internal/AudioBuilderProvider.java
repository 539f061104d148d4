/*
 * Assembles an AudioComponent on each get() by resolving five providers plus one fixed instance,
 * null-checking all but the session bridge, and wiring them into a ComponentFactory2. The lenses
 * component comes from instanceFactory's stored instance, while the others are fetched anew per
 * call.
 */
package com.belrorix.camerakit.internal;

public final class AudioBuilderProvider implements Provider3 {
    public final InstanceFactory instanceFactory;
    public final Provider3 cameraLifecycleProvider;
    public final Provider3 audioProcessorProvider;
    public final Provider3 muteAudioWhenProvider;
    public final Provider3 muteAudioConsumerProvider;
    public final SessionBridgeProvider sessionBridgeProvider;

    /**
     * The positional providers map in order to the camera lifecycle, the audio processor, the mute
     * trigger and the mute consumer.
     */
    public AudioBuilderProvider(InstanceFactory instanceFactory, Provider3 provider3, Provider3 provider32, Provider3 provider33, Provider3 provider34, SessionBridgeProvider sessionBridgeProvider) {
        this.instanceFactory = instanceFactory;
        this.cameraLifecycleProvider = provider3;
        this.audioProcessorProvider = provider32;
        this.muteAudioWhenProvider = provider33;
        this.muteAudioConsumerProvider = provider34;
        this.sessionBridgeProvider = sessionBridgeProvider;
    }

    @Override // com.belrorix.camerakit.internal.Provider3
    public final Object get() {
        LensesComponentBase lensesComponentBase = (LensesComponentBase) this.instanceFactory.instance;
        Observable observable = (Observable) this.cameraLifecycleProvider.get();
        LensAudioProcessor lensAudioProcessor = (LensAudioProcessor) this.audioProcessorProvider.get();
        Observable observable2 = (Observable) this.muteAudioWhenProvider.get();
        Function12 function12 = (Function12) this.muteAudioConsumerProvider.get();
        SessionBridge sessionBridge = (SessionBridge) this.sessionBridgeProvider.get();
        // These checks run only after every provider has been queried, so a provider that throws
        // surfaces before any null check.
        Preconditions2.checkNotNullParameter(lensesComponentBase, "defaultLensesComponent");
        Preconditions2.checkNotNullParameter(observable, "cameraLifecycle");
        Preconditions2.checkNotNullParameter(lensAudioProcessor, "defaultLensAudioProcessor");
        Preconditions2.checkNotNullParameter(observable2, "muteAudioWhen");
        Preconditions2.checkNotNullParameter(function12, "muteAudioConsumer");
        // ComponentFactory2 takes the lenses component, the audio processor, the lifecycle, a
        // dependency bundle tagged with the path "AudioBuilder" and the bridge's session, then the
        // mute stream and the consumer; this order differs from the order in which they were
        // fetched.
        return new AudioComponent(new ComponentFactory2(lensesComponentBase, lensAudioProcessor, observable, new LensesDependencies(new DottedPath("AudioBuilder"), sessionBridge.session), observable2, function12));
    }
}
