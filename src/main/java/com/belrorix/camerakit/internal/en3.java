/*
 * Generated message with two fields, a nested p51 base event and an int status, whose runtime
 * hooks are answered by dynamicMethod. A single default instance is registered with
 * GeneratedMessage when the class loads and is returned by s(); parsing goes through one lazily
 * built parser shared by all callers.
 */
package com.belrorix.camerakit.internal;

public final class en3 extends GeneratedMessage {
    public static final int CAMERA_KIT_CONNECTED_LENSES_EVENT_BASE_FIELD_NUMBER = 1;
    /**
     * Volatile so the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile MessageParser PARSER;
    public static final int STATUS_FIELD_NUMBER = 2;
    private static final en3 DEFAULT_INSTANCE = new en3();
    private p51 cameraKitConnectedLensesEventBase_;
    private int status_;

    static {
        GeneratedMessage.registerDefaultInstance(en3.class, DEFAULT_INSTANCE);
    }

    public static en3 s() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new en3();
            case NEW_BUILDER:
                return new de3();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"cameraKitConnectedLensesEventBase_", "status_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser parser = PARSER;
                if (parser == null) {
                    // The second null check under the class lock keeps two threads from each
                    // installing their own parser.
                    synchronized (en3.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            // Always reports the message as initialized and ignores requests to store that state.
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
