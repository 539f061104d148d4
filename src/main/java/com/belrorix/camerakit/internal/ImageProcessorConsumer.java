/*
 * Bridges a consumer callback to the lens-core image processor. Each accept builds a
 * FrameProcessingTask from the stored processor, input, options and version and hands it to the
 * processor's runOnGlThread hook.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;

import common.Consumer;

public final class ImageProcessorConsumer implements Consumer {
    public final LensCoreImageProcessor processor;
    public final SingleFrameInput input;
    public final Set options;
    public final int version;

    public ImageProcessorConsumer(LensCoreImageProcessor processor, SingleFrameInput input, Set options, int version) {
        this.processor = processor;
        this.input = input;
        this.options = options;
        this.version = version;
    }

    @Override
    public final void accept(Object inputFrame) {
        int version = this.version;
        // The argument must be an ImageProcessor.Input, or this cast throws ClassCastException.
        ImageProcessor.Input frame = (ImageProcessor.Input) inputFrame;
        LensCoreImageProcessor processor = this.processor;
        Preconditions2.checkArgumentNotNull(processor, "this$0");
        SingleFrameInput input = this.input;
        Preconditions2.checkArgumentNotNull(input, "$input");
        Set options = this.options;
        Preconditions2.checkArgumentNotNull(options, "$options");
        // The task is built entirely from fields fixed at construction, and the processor is
        // passed in two argument positions.
        FrameProcessingTask processingAction = new FrameProcessingTask(processor, input, options, version, processor);
        processor.runOnGlThread.invoke(processingAction);
    }
}
