/*
 * Message with an int label as field 1 and a list of filter values as field 2, whose runtime
 * behavior comes from dynamicMethod answering requests for new instances, builders, field layout,
 * the default instance and the parser. The static block creates and registers the single default
 * instance when the class is initialized, and the parser is built lazily from that instance on
 * first request.
 */
package com.belrorix.camerakit.internal;

public final class FilterLabel extends GeneratedMessage {
    public static final int FILTER_VALUE_FIELD_NUMBER = 2;
    public static final int LABEL_FIELD_NUMBER = 1;
    private static final FilterLabel DEFAULT_INSTANCE;
    /**
     * volatile so the double-checked creation under GET_PARSER reads a fully set parser; the
     * synchronized recheck stops a second LazyMessageParser from being stored.
     */
    private static volatile MessageParser PARSER;
    private ProtoList filterValue_;
    private int filterValueMemoizedSerializedSize;
    private int label_;

    static {
        FilterLabel filterLabel = new FilterLabel();
        DEFAULT_INSTANCE = filterLabel;
        GeneratedMessage.registerDefaultInstance(FilterLabel.class, filterLabel);
    }

    public FilterLabel() {
        this.filterValueMemoizedSerializedSize = -1;
        this.filterValue_ = ProtoList.EMPTY;
    }

    public static FilterLabel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.belrorix.camerakit.internal.GeneratedMessage
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FilterLabel();
            case NEW_BUILDER:
                return new FilterLabelBuilder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed as strings in order, label_ then filterValue_, so
                // they must stay in step with the field declarations above.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"label_", "filterValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (FilterLabel.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 on every call, so the message counts as initialized; the matching SET
                // request does nothing and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
