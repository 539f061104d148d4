/*
 * Defines a protocol-buffer style message holding a repeated geoData_ list. A single
 * DEFAULT_INSTANCE is registered with GeneratedMessage when the class loads. The runtime then
 * calls dynamicMethod for new instances, builders, field metadata and a parser built lazily once.
 */
package com.belrorix.camerakit.internal;

public final class GeoDataMessage extends GeneratedMessage {
    private static final GeoDataMessage DEFAULT_INSTANCE;
    public static final int GEO_DATA_FIELD_NUMBER = 1;
    private static volatile MessageParser PARSER;
    /**
     * Starts as the shared empty list, so a new message never has a null list.
     */
    private ProtoList geoData_ = ProtoList.EMPTY;

    static {
        GeoDataMessage geoDataMessage = new GeoDataMessage();
        DEFAULT_INSTANCE = geoDataMessage;
        GeneratedMessage.registerDefaultInstance(GeoDataMessage.class, geoDataMessage);
    }

    public static GeoDataMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static GeoDataMessage emptyInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new GeoDataMessage();
            case NEW_BUILDER:
                return new DefaultOptionsSource();
            case BUILD_MESSAGE_INFO:
                // LensObjectRecord.class is given to the runtime as the element type of the list.
                Object[] objects = new Object[]{"", LensObjectRecord.class};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the class monitor, with volatile PARSER, builds the
                // parser at most once across threads.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (GeoDataMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always answers 1, meaning initialized, so the SET case stores nothing and
                // returns null.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
