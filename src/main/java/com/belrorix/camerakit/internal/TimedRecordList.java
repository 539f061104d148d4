/*
 * Message type with a timestamp in field 1 and a repeated list of records in field 2, built on the
 * GeneratedMessage support classes. One default instance is registered when the class loads and is
 * used by newBuilder. dynamicMethod answers the runtime's requests for new instances, builders,
 * schema info and a parser that is created on first request.
 */
package com.belrorix.camerakit.internal;

import java.util.ArrayList;

public final class TimedRecordList extends GeneratedMessage {
    public static final int GENERATED_AT_FIELD_NUMBER = 1;
    private static final TimedRecordList DEFAULT_INSTANCE = new TimedRecordList();
    private static volatile MessageParser PARSER;
    public static final int RECORDS_FIELD_NUMBER = 2;
    private TimestampMessage2 generatedAt_;
    private ProtoList records_ = ProtoList.EMPTY;

    static {
        MessageBase.registerDefaultInstance(TimedRecordList.class, DEFAULT_INSTANCE);
    }

    public static void setGeneratedAt(TimedRecordList timedRecordList, TimestampMessage2 timestampMessage2) {
        timedRecordList.getClass();
        // Only the message is null-checked; a null timestamp is stored as given.
        timedRecordList.generatedAt_ = timestampMessage2;
    }

    public static void addAllRecords(TimedRecordList timedRecordList, ArrayList arrayList) {
        ProtoList byteString2 = timedRecordList.records_;
        MutableListBase mutableList = (MutableListBase) byteString2;
        // An immutable list, such as the initial ProtoList.EMPTY, is swapped for a mutable copy
        // before anything is added, so the shared empty list is never changed.
        if (!mutableList.isMutable) {
            int size = byteString2.size();
            // The capacity is twice the current size, or 10 when the list is empty; for example, 3
            // records give a copy with capacity 6.
            timedRecordList.records_ = byteString2.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
        }
        MessageSupport.addAll(arrayList, timedRecordList.records_);
    }

    public static TimedRecordList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TimedRecordListBuilder newBuilder() {
        return (TimedRecordListBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke operation) {
        switch (operation) {
            case NEW_MUTABLE_INSTANCE:
                return new TimedRecordList();
            case NEW_BUILDER:
                return new TimedRecordListBuilder();
            case BUILD_MESSAGE_INFO:
                // These field names must match the declared fields, and TimedRecord.class gives
                // the element type of records_.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"generatedAt_", "records_", TimedRecord.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                // Double-checked locking on the volatile PARSER creates the parser once; the
                // second read inside the lock picks up a parser that another thread made in the
                // meantime.
                if (messageParser == null) {
                    synchronized (TimedRecordList.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The message always reports itself as initialized (1), so the matching SET
                // request just returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
