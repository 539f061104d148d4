/*
 * Lite protobuf-style message with five string fields, sessionId, deviceModel, appId, lensId and
 * groupId, numbered 1 to 5. dynamicMethod answers the message runtime's requests: new instances
 * and builders, the field-layout MessageInfo, the shared default instance, and a lazily created
 * parser. The static block creates the default instance and registers it with LiteMessageBase
 * under this class.
 */
package com.belrorix.camerakit.internal;

public final class SessionInfo extends GeneratedMessage {
    public static final int APP_ID_FIELD_NUMBER = 3;
    private static final SessionInfo DEFAULT_INSTANCE;
    public static final int DEVICE_MODEL_FIELD_NUMBER = 2;
    public static final int GROUP_ID_FIELD_NUMBER = 5;
    public static final int LENS_ID_FIELD_NUMBER = 4;
    private static volatile MessageParser PARSER;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    private String appId_;
    private String deviceModel_;
    private String groupId_;
    private String lensId_;
    private String sessionId_;

    public static SessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionInfo();
            case NEW_BUILDER:
                return new SessionInfoBuilder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed in field-number order, so sessionId_ is 1 and
                // groupId_ is 5, matching the number constants.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"sessionId_", "deviceModel_", "appId_", "lensId_", "groupId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile PARSER is read once without the lock and
                // again under the class lock. Only one parser is created, even when several first
                // calls run at once.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SessionInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized as byte 1. The set request is ignored and returns
                // null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        // The static block runs after DEFAULT_INSTANCE and PARSER are declared, so the default
        // instance is set and registered before the class can be used.
        SessionInfo sessionInfo = new SessionInfo();
        DEFAULT_INSTANCE = sessionInfo;
        LiteMessageBase.registerDefaultInstance(SessionInfo.class, sessionInfo);
    }

    public SessionInfo() {
        // Every field starts as an empty string, never null.
        String str = "";
        this.sessionId_ = str;
        this.deviceModel_ = str;
        this.appId_ = str;
        this.lensId_ = str;
        this.groupId_ = str;
    }
}
