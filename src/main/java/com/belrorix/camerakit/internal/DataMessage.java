/*
 * Protocol-buffer-style message with a single bytes field, data_ (field 1), which defaults to
 * ImmutableBytes.EMPTY. dynamicMethod answers the runtime's requests for builders, schema info,
 * the default instance, the parser and new instances. The static initializer builds and registers
 * the default instance, and the parser is created lazily on first request. setData replaces the
 * field directly on a given message.
 */
package com.belrorix.camerakit.internal;

public final class DataMessage extends GeneratedMessage {

    public static final int DATA_FIELD_NUMBER = 1;
    private ImmutableBytes data_ = ImmutableBytes.EMPTY;

    public static void setData(DataMessage message, BytesLiteral data) {
        message.data_ = data;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        return switch (method) {
            // Always reports initialized (1), and the request to store that flag is ignored.
            case GET_MEMOIZED_IS_INITIALIZED -> (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED -> null;
            case NEW_BUILDER -> new DataMessageBuilder();
            // The object array lists the schema's fields in order, here only data_.
            case BUILD_MESSAGE_INFO -> new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"data_"});
            case GET_DEFAULT_INSTANCE -> DataMessage.DEFAULT_INSTANCE;
            case GET_PARSER -> {
                Parser parser;
                // Double-checked locking on the volatile PARSER creates at most one parser, even
                // when several threads ask at once.
                if ((parser = PARSER) == null) {
                    synchronized (DataMessage.class) {
                        if ((parser = PARSER) == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                yield parser;

            }
            case NEW_MUTABLE_INSTANCE -> new DataMessage();
            default -> throw new UnsupportedOperationException();
        };
    }

    private static final DataMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    static {
        DataMessage defaultInstance = new DataMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(DataMessage.class, defaultInstance);
    }

    public static DataMessageBuilder newBuilder() {
        return (DataMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
