/*
 * Defines a protocol-buffer style message with one field, batchEvents_, which holds an EventBatch.
 * The static block builds the single DEFAULT_INSTANCE and registers it with GeneratedMessage when
 * the class loads. The message runtime then calls dynamicMethod to get fresh instances, builders,
 * field metadata and the shared parser.
 */
package com.belrorix.camerakit.internal;

public final class BatchEventsMessage extends GeneratedMessage {
    public static final int BATCH_EVENTS_FIELD_NUMBER = 1;
    private static final BatchEventsMessage DEFAULT_INSTANCE;
    /**
     * Created lazily under double-checked locking in dynamicMethod. It is volatile so a thread
     * that reads a non-null value also sees a fully built parser.
     */
    private static volatile MessageParser PARSER;
    private EventBatch batchEvents_;

    static {
        BatchEventsMessage batchEventsMessage = new BatchEventsMessage();
        DEFAULT_INSTANCE = batchEventsMessage;
        GeneratedMessage.registerDefaultInstance(BatchEventsMessage.class, batchEventsMessage);
    }

    public static BatchEventsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BatchEventsBuilder newBuilder() {
        return (BatchEventsBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static void setBatchEvents(BatchEventsMessage batchEventsMessage, EventBatch eventBatch) {
        // getClass() throws NullPointerException when the target message is null, before the field
        // is written.
        batchEventsMessage.getClass();
        batchEventsMessage.batchEvents_ = eventBatch;
    }

    public static BatchEventsMessage emptyInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new BatchEventsMessage();
            case NEW_BUILDER:
                return new BatchEventsBuilder();
            case BUILD_MESSAGE_INFO:
                // The object array names the one backing field that the runtime reads and writes.
                Object[] objects = new Object[]{"batchEvents_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (BatchEventsMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always answers 1, meaning initialized, so the SET case below has nothing to
                // record and returns null.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
