package com.belrorix.camerakit.internal;

/** Builds TimedRecordList messages. */
public final class TimedRecordListBuilder extends MessageBuilder {
    public TimedRecordListBuilder() {
        super(TimedRecordList.getDefaultInstance());
    }
}
