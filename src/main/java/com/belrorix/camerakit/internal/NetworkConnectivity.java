/*
 * A protocol-buffer message with a single enum field, connectivity, stored as its number. A shared
 * default instance is registered when the class loads and backs the builder and the parser.
 * dynamicMethod answers the base class's requests for new instances, builders, schema info, the
 * parser and the initialization flag.
 */
package com.belrorix.camerakit.internal;

/**
 * Describes the current network type/connectivity {@link NetworkType2}.
 */
public final class NetworkConnectivity extends GeneratedMessage {

    /**
     * {@code connectivity = 1;}
     */
    public static final int CONNECTIVITY_FIELD_NUMBER = 1;
    @SuppressWarnings("all")
    private static volatile Parser PARSER;
    private static final NetworkConnectivity DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new NetworkConnectivity();
        GeneratedMessage.registerDefaultInstance(NetworkConnectivity.class, DEFAULT_INSTANCE);
    }
    private int connectivity_;

    /**
     * Writes the enum's number directly into the message, bypassing any builder.
     */
    public static void setConnectivity(NetworkConnectivity message, NetworkType2 value) {
        message.connectivity_ = value.getNumber();
    }

    public static NetworkConnectivity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builders are DefaultCountingTask instances created from the default instance.
     */
    public static DefaultCountingTask newBuilder() {
        return (DefaultCountingTask) DEFAULT_INSTANCE.createBuilder();
    }

    public static NetworkConnectivity getDefaultInstanceRef() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new NetworkConnectivity();
            case NEW_BUILDER:
                return new DefaultCountingTask();
            case BUILD_MESSAGE_INFO:
                // The single entry names the backing field for the schema.
                String info = "connectivity_";
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{info});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (NetworkConnectivity.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);

                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, and the set request is ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * {@code connectivity = 1;}
     */
    public final NetworkType2 getConnectivity() {
        int connectivity = this.connectivity_;
        NetworkType2 result;
        // Numbers 0 to 3 map to named values. Any other number, for example 7, becomes
        // UNRECOGNIZED instead of null.
        if (connectivity == 0) {
            result = NetworkType2.UNSET;
        } else if (connectivity == 1) {
            result = NetworkType2.MOBILE;
        } else if (connectivity == 2) {
            result = NetworkType2.WIFI;
        } else if (connectivity == 3) {
            result = NetworkType2.UNREACHABLE;
        } else {
            result = null;
        }
        if (result == null) {
            result = NetworkType2.UNRECOGNIZED;
        }

        return result;
    }
}
