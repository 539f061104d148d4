/*
 * Consumer adapter that, on each incoming value, forwards the component's frame input to the
 * wrapped onFrameAvailable consumer.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import common.Consumer;

public final class FrameAvailableConsumer implements Consumer {

    public final ProcessorInputWrapper component;
    public final Consumer onFrameAvailable;

    public FrameAvailableConsumer(Consumer consumer, ProcessorInputWrapper component) {
        this.onFrameAvailable = consumer;
        this.component = component;
    }

    @Override
    public final void accept(Object obj) {
        // The incoming value must be an ImageProcessor.Input or this cast fails. What gets
        // forwarded comes from the component, not from this value.
        ImageProcessor.Input input = (ImageProcessor.Input) obj;
        Consumer consumer = this.onFrameAvailable;
        Preconditions2.checkNotNull(consumer, "$onFrameAvailable");
        ProcessorInputWrapper processorInputWrapper = this.component;
        Preconditions2.checkNotNull(processorInputWrapper, "");
        // Passes on whatever frameCloser.getValue() yields, cast to FrameInput.
        consumer.accept((FrameInput) processorInputWrapper.frameCloser.getValue());
    }
}
