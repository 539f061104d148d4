package com.belrorix.camerakit.internal;

public final class AudioProcessorProvider implements vn {
    public final vn audioProcessorProvider;

    public AudioProcessorProvider(vn provider) {
        this.audioProcessorProvider = provider;
    }

    @Override
    public Object get() {
        LensAudioProcessor defaultLensAudioProcessor = (LensAudioProcessor) this.audioProcessorProvider.get();
        Preconditions2.checkNotNullParameter(defaultLensAudioProcessor, "defaultLensAudioProcessor");
        return Observable.just(defaultLensAudioProcessor);
    }
}
