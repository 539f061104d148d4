/*
 * Maps each ProcessorResult to the processor's source chained with andThen to a
 * ProcessorResultEvent wrapping that result.
 */
package com.belrorix.camerakit.internal;

public final class ProcessorResultMapper implements Mapper {

    public final ProcessorSource processor;

    public ProcessorResultMapper(ProcessorSource processorSource) {
        this.processor = processorSource;
    }

    @Override
    public final Object apply(Object obj) {
        ProcessorResult processorResult = (ProcessorResult) obj;
        // A null input fails here, before the processor's source is touched.
        Preconditions2.checkParameterNotNull(processorResult, "processorResult");
        return this.processor.source.andThen(new ProcessorResultEvent(processorResult));
    }
}
