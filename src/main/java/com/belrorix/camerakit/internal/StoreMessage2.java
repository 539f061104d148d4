/*
 * Generated message type with a single bytes field, store. One default instance is built and
 * registered when the class loads, and builders come from that instance. dynamicMethod answers the
 * message runtime's requests for new instances, builders, field info, the default instance and the
 * shared parser.
 */
package com.belrorix.camerakit.internal;

public final class StoreMessage2 extends GeneratedMessage {
    /**
     * Wire field number of the store field.
     */
    public static final int STORE_FIELD_NUMBER = 1;

    private static final StoreMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Starts as the empty blob, so a new message holds no stored bytes.
     */
    private ByteBlob store_ = ByteBlob.EMPTY;

    static {
        StoreMessage2 storeMessage2 = new StoreMessage2();
        DEFAULT_INSTANCE = storeMessage2;
        GeneratedMessage.registerDefaultInstance(StoreMessage2.class, storeMessage2);
    }

    public static void setStore(StoreMessage2 storeMessage2, ByteArrayBlob store) {
        // getClass() throws at once if the message is null.
        storeMessage2.getClass();
        storeMessage2.store_ = store;
    }

    public static StoreMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DefaultSchedulerHolder2 newBuilder() {
        // The cast matches the builder type that the NEW_BUILDER case creates.
        return (DefaultSchedulerHolder2) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new StoreMessage2();
            case NEW_BUILDER:
                return new DefaultSchedulerHolder2();
            case BUILD_MESSAGE_INFO:
                // Names the single field for the runtime's field info.
                Object[] objArr = new Object[]{"store_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile field lets most calls skip the lock, and
                // the second read inside the lock stops two threads from each creating a parser.
                if (parser == null) {
                    synchronized (StoreMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the byte 1 as the memoized initialization state. The setter case
                // returns null and stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other request type is unsupported.
                throw new UnsupportedOperationException();
        }
    }
}
