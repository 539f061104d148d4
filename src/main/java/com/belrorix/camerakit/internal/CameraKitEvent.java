/*
 * Defines an immutable message type that carries a base metadata record plus six string fields,
 * all strings defaulting to "". A single shared default instance is created and registered with
 * GeneratedMessage when the class loads. The message runtime then calls dynamicMethod with a
 * request kind to get a fresh instance, a builder, the field layout, the default instance or the
 * shared parser.
 */
package com.belrorix.camerakit.internal;

public final class CameraKitEvent extends GeneratedMessage {

    public static final int API_TOKEN_SUBJECT_ENC_FIELD_NUMBER = 3;
    public static final int API_TOKEN_SUBJECT_FIELD_NUMBER = 2;
    public static final int APPLICATION_ID_ENC_FIELD_NUMBER = 5;
    public static final int CAMERA_KIT_EVENT_BASE_FIELD_NUMBER = 1;
    public static final int CONFIGURATION_DATA_ENC_FIELD_NUMBER = 6;
    private static final CameraKitEvent DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser built by one thread is seen fully built by others reading it
     * without the lock.
     */
    private static volatile Parser PARSER;
    public static final int PROCESS_NAME_ENC_FIELD_NUMBER = 7;
    public static final int USER_AGENT_ENC_FIELD_NUMBER = 4;
    private CameraKitMetadata cameraKitEventBase_;
    private String apiTokenSubject_ = "";
    private String apiTokenSubjectEnc_ = "";
    private String userAgentEnc_ = "";
    private String applicationIdEnc_ = "";
    private String configurationDataEnc_ = "";
    private String processNameEnc_ = "";

    static {
        CameraKitEvent defaultInstance = new CameraKitEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(CameraKitEvent.class, defaultInstance);
    }

    public static CameraKitEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CameraKitEvent();
            case NEW_BUILDER:
                return new DefaultEventSource();
            case BUILD_MESSAGE_INFO:
                {
                    // The names are listed in field-number order: cameraKitEventBase_ is 1,
                    // apiTokenSubject_ is 2, and so on up to processNameEnc_ as 7, matching the
                    // constants above.
                    Object[] fieldNames = {"cameraKitEventBase_", "apiTokenSubject_", "apiTokenSubjectEnc_", "userAgentEnc_", "applicationIdEnc_", "configurationDataEnc_", "processNameEnc_"};
                    CameraKitEvent defaultInstance = DEFAULT_INSTANCE;
                    return new MessageInfo(defaultInstance, "", fieldNames);
                }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                {
                    // Double-checked locking builds the parser at most once: the unlocked read
                    // skips the lock once it is set, and the second read under the lock stops two
                    // racing threads from both creating one.
                    Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (CameraKitEvent.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new LazyMessageParser(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, meaning initialized, so the runtime never runs an
                // initialization check; a request to store that flag is ignored.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
