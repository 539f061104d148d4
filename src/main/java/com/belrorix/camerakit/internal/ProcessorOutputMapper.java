/*
 * Mapper that turns an ImageProcessor into a flow. FlowFactory builds the flow from a
 * ProcessFrameFunction bound to the stored output and set.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;

public final class ProcessorOutputMapper implements Mapper {
    public final ImageProcessor.Output output;
    public final Set set;

    public ProcessorOutputMapper(
            ImageProcessor.Output output,
            Set set
    ) {
        this.output = output;
        this.set = set;
    }

    @Override
    public final Object apply(Object receiver) {
        // An input that is not an ImageProcessor throws ClassCastException here, before the null
        // check runs.
        ImageProcessor processor = (ImageProcessor) receiver;
        Preconditions2.checkNotNull(processor, "processor");
        return FlowFactory.create(new ProcessFrameFunction(processor, output, set));
    }
}
