/*
 * Builds a LensInputProcessor from three inputs: the image processor source from the size
 * provider, the camera size properties stream, and the screen zones consumer. All three are
 * fetched on every get call, so each call creates a new processor.
 */
package com.belrorix.camerakit.internal;

import common.Consumer;

public final class ScreenZonesProvider2 implements Provider3 {

    public final Provider3 cameraSizeProperties;
    public final Provider3 screenZonesConsumer;
    public final LensResultProvider sizeProvider;

    public ScreenZonesProvider2(LensResultProvider provider, Provider3 provider2, Provider3 provider3) {
        this.sizeProvider = provider;
        this.cameraSizeProperties = provider2;
        this.screenZonesConsumer = provider3;
    }

    @Override
    public final Object get() {
        // This value is passed through without a null check, unlike the stream and consumer.
        imageprocessing.ImageProcessorSource maxSize = (imageprocessing.ImageProcessorSource) this.sizeProvider.get();
        EventStream observable = (EventStream) this.cameraSizeProperties.get();
        Consumer consumer = (Consumer) this.screenZonesConsumer.get();
        // Both checks run only after all three providers have been called, so a provider with side
        // effects has already run when a check fails.
        Preconditions2.checkNotNull(observable, "cameraSizeProperties");
        Preconditions2.checkNotNull(consumer, "screenZonesConsumer");
        return new LensInputProcessor(maxSize, observable, consumer);
    }
}
