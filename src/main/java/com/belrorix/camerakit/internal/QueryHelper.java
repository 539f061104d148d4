package com.belrorix.camerakit.internal;

/** Builder of {@link ProtoMessageLens}. */
public final class QueryHelper extends MessageBuilder {
    public QueryHelper() {
        super(ProtoMessageLens.getDefaultInstance());
    }
}
