package com.belrorix.camerakit.internal;

/** Builds ProtoMessageLens messages. */
public final class QueryHelper extends MessageBuilder {
    public QueryHelper() {
        super(ProtoMessageLens.getDefaultInstance());
    }
}
