/*
 * Supplies the default lens audio processor from the wrapped provider, wrapped in Observable.just.
 * Each get call reads the provider again and checks the value with Preconditions2 before wrapping
 * it.
 */
package com.belrorix.camerakit.internal;

public final class AudioProcessorProvider implements Provider3 {
    public final Provider3 audioProcessorProvider;

    public AudioProcessorProvider(Provider3 provider) {
        this.audioProcessorProvider = provider;
    }

    @Override
    public Object get() {
        LensAudioProcessor defaultLensAudioProcessor = (LensAudioProcessor) this.audioProcessorProvider.get();
        Preconditions2.checkNotNullParameter(defaultLensAudioProcessor, "defaultLensAudioProcessor");
        return Observable.just(defaultLensAudioProcessor);
    }
}
