/*
 * Protocol-buffer style message with two fields: store, a repeated list numbered 1, and
 * serializedStore, a byte blob numbered 2. The runtime reaches it through dynamicMethod, which
 * creates instances and builders, describes the fields and hands out one shared parser. A single
 * default instance is created and registered when the class loads, and both static accessors
 * return it.
 */
package com.belrorix.camerakit.internal;

public final class StoreMessage extends GeneratedMessage {
    private static final StoreMessage DEFAULT_INSTANCE;
    /**
     * volatile, so the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile MessageParser PARSER = null;
    public static final int SERIALIZED_STORE_FIELD_NUMBER = 2;
    public static final int STORE_FIELD_NUMBER = 1;
    private ByteBlob serializedStore_;
    private ProtoList store_;

    /**
     * A new message starts with an empty store list and an empty blob.
     */
    public StoreMessage() {
        ProtoList protoList = ProtoList.EMPTY;
        this.serializedStore_ = ByteBlob.EMPTY;
        this.store_ = protoList;
    }

    static {
        StoreMessage storeMessage = new StoreMessage();
        DEFAULT_INSTANCE = storeMessage;
        GeneratedMessage.registerDefaultInstance(StoreMessage.class, storeMessage);
    }

    public static StoreMessage instance() {
        return DEFAULT_INSTANCE;
    }

    public static StoreMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new StoreMessage();
            case NEW_BUILDER:
                return new StoreMessage_Builder();
            case BUILD_MESSAGE_INFO:
                // Field names are listed in field-number order, with
                // StoreDefaultEntryHolder.defaultEntry right after store_.
                Object[] objArr = {"store_", StoreDefaultEntryHolder.defaultEntry, "serializedStore_"};
                StoreMessage value = DEFAULT_INSTANCE;
                return new MessageInfo(value, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser parser = PARSER;
                // Double-checked locking on the class creates the parser only once, however many
                // threads ask for it.
                if (parser == null) {
                    synchronized (StoreMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // The memoized initialized state is fixed at 1, and requests to set it are
                // ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
