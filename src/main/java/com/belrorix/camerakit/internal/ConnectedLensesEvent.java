/*
 * Generated-style message with two fields: a SessionInfo base (field 1) and an int failure reason
 * (field 2). One shared default instance is created and registered when the class loads.
 * dynamicMethod answers the runtime's requests for new instances, builders, field layout, the
 * default instance and the parser.
 */
package com.belrorix.camerakit.internal;

public final class ConnectedLensesEvent extends GeneratedMessage {
    public static final int CAMERA_KIT_CONNECTED_LENSES_EVENT_BASE_FIELD_NUMBER = 1;
    public static final int FAILURE_REASON_FIELD_NUMBER = 2;
    private static final ConnectedLensesEvent DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private SessionInfo cameraKitConnectedLensesEventBase_;
    private int failureReason_;

    static {
        ConnectedLensesEvent defaultInstance = new ConnectedLensesEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ConnectedLensesEvent.class, defaultInstance);
    }

    public static ConnectedLensesEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConnectedLensesEvent();
            case NEW_BUILDER:
                return new ConnectedLensesEventBuilder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed in field-number order and must match the declared
                // fields for reflection-based parsing.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"cameraKitConnectedLensesEventBase_", "failureReason_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    // Double-checked locking on the volatile PARSER creates at most one parser,
                    // even when several threads ask at once.
                    synchronized (ConnectedLensesEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }

                    return parser;
                } else {
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
