package com.belrorix.camerakit.internal;

/** Builds LensObjectRecord messages. */
public final class LensObjectRecordBuilder extends MessageBuilder {
    public LensObjectRecordBuilder() {
        super(LensObjectRecord.getDefaultInstance());
    }
}
