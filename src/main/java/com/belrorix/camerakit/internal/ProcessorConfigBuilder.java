/*
 * Seeds every builder with the default ProcessorConfig instance as its starting message.
 */
package com.belrorix.camerakit.internal;

/** Builds ProcessorConfig messages. */
public final class ProcessorConfigBuilder extends MessageBuilder {
    public ProcessorConfigBuilder() {
        super(ProcessorConfig.getDefaultInstance());
    }
}
