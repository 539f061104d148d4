/*
 * Seeds every builder with the default ProcessingWeights instance as its starting message.
 */
package com.belrorix.camerakit.internal;

/** Builds ProcessingWeights messages. */
public final class ProcessingWeightsBuilder extends MessageBuilder {
    public ProcessingWeightsBuilder() {
        super(ProcessingWeights.getDefaultInstance());
    }
}
