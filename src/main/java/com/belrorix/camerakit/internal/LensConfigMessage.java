package com.belrorix.camerakit.internal;

public final class LensConfigMessage extends GeneratedMessage {

    public static LensConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LensConfigMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser PARSER;
    private static final LensConfigMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new LensConfigMessage();
        GeneratedMessage.registerDefaultInstance(LensConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(
            final MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LensConfigMessage();
            }
            case NEW_BUILDER: {
                return new LensConfigMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                String info =
                        "\u0000\u0000";
                return new MessageInfo(DEFAULT_INSTANCE, info, null);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (LensConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }
}
