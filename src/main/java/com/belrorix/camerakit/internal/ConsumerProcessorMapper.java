/*
 * Maps an ImageProcessor to a flow created from a ConsumerProcessor that pairs it with the stored
 * consumer. The input is cast first, so anything else throws ClassCastException, and it is then
 * checked as non-null.
 */
package com.belrorix.camerakit.internal;

import com.belrorix.camerakit.ImageProcessor;

import common.Consumer;

public final class ConsumerProcessorMapper implements Mapper {

    public final Consumer consumer;

    public ConsumerProcessorMapper(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final Object apply(Object v) {
        ImageProcessor processor = (ImageProcessor) v;
        Preconditions2.checkNotNull(processor, "processor");
        return FlowFactory.create(new ConsumerProcessor(processor, consumer));
    }
}
