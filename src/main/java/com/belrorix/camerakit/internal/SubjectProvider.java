/*
 * Each get call takes the ImageProcessorSource from the CameraSessionProvider and wraps it in a
 * new LensAudioProcessor.
 */
package com.belrorix.camerakit.internal;

public final class SubjectProvider implements Provider3 {
    public final CameraSessionProvider provider;

    public SubjectProvider(CameraSessionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ImageProcessorHost.ImageProcessorSource lensAudioSource = (ImageProcessorHost.ImageProcessorSource) this.provider.get();
        LensAudioProcessor lensAudioProcessor = new LensAudioProcessor(lensAudioSource);
        return lensAudioProcessor;
    }
}
