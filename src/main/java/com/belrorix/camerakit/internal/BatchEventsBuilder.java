package com.belrorix.camerakit.internal;

/** Builds BatchEventsMessage messages. */
public final class BatchEventsBuilder extends MessageBuilder {
    public BatchEventsBuilder() {
        super(BatchEventsMessage.defaultInstance());
    }
}
