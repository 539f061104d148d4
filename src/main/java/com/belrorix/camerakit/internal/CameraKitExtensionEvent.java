/*
 * Protobuf-lite style message holding a single CameraKitExtensionEventBase field. A static block
 * creates and registers one default instance. dynamicMethod answers the runtime's requests for a
 * new instance, a builder, schema info, the default instance and a lazily created parser.
 */
package com.belrorix.camerakit.internal;

public final class CameraKitExtensionEvent extends GeneratedMessage {
    public static final int CAMERA_KIT_EXTENSION_EVENT_BASE_FIELD_NUMBER = 1;
    private static final CameraKitExtensionEvent DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    private CameraKitExtensionEventBase cameraKitExtensionEventBase_;

    static {
        CameraKitExtensionEvent defaultInstance = new CameraKitExtensionEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(CameraKitExtensionEvent.class, defaultInstance);
    }

    public static CameraKitExtensionEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new CameraKitExtensionEvent();
            case NEW_BUILDER:
                return new CameraKitExtensionEventBuilder();
            case BUILD_MESSAGE_INFO:
                // The object list names the backing field reflectively, so it must match the field
                // declared above; renaming that field without updating this string breaks parsing.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"cameraKitExtensionEventBase_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is read without the lock and checked
                // again inside it, so concurrent callers create at most one parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (CameraKitExtensionEvent.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized (1), so no required-field check is performed for this
                // message.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
