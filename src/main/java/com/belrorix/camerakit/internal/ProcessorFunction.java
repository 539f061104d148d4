/*
 * Mapper that pairs each ImageProcessor it receives with a fixed input and output set, returning a
 * flow that wraps a ProcessImageTask for that processor.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import java.util.Set;

public final class ProcessorFunction implements Mapper {
    public final ImageProcessor.Input input;
    public final Set outputs;

    public ProcessorFunction(ImageProcessor.Input input, Set set) {
        this.input = input;
        this.outputs = set;
    }

    @Override // com.belrorix.camerakit.internal.Mapper
    public final Object apply(Object obj) {
        ImageProcessor imageProcessor = (ImageProcessor) obj;
        Preconditions2.checkParameterNotNull(imageProcessor, "processor");
        // The same input and outputs references are passed for every processor mapped by this
        // instance.
        return FlowFactory.wrap(new ProcessImageTask(imageProcessor, this.input, this.outputs));
    }
}
