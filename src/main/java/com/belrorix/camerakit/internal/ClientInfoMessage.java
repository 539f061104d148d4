/*
 * Message type holding client details: API token, user agent, application id, process name and a
 * rooted flag. A default instance is created and registered when the class loads. Static setters
 * write straight into a given instance, with every string setter rejecting null. dynamicMethod
 * dispatches the generic requests: new instance, a ClientInfoMessageBuilder, the field layout, the
 * default instance, and a parser created once and then shared.
 */
package com.belrorix.camerakit.internal;

public final class ClientInfoMessage extends GeneratedMessage {
    /**
     * Field numbers 1 to 5 match the position of each name in the field array passed to
     * MessageInfo.
     */
    public static final int API_TOKEN_FIELD_NUMBER = 1;
    public static final int APPLICATION_ID_FIELD_NUMBER = 3;
    private static final ClientInfoMessage DEFAULT_INSTANCE;
    public static final int IS_ROOTED_FIELD_NUMBER = 5;
    /**
     * Volatile so the parser assigned inside the synchronized block is seen fully built by threads
     * that take the lock-free fast path.
     */
    private static volatile Parser PARSER = null;
    public static final int PROCESS_NAME_FIELD_NUMBER = 4;
    public static final int USER_AGENT_FIELD_NUMBER = 2;
    /**
     * Defaults to false; the strings default to empty, so an unset message never holds null
     * values.
     */
    private boolean isRooted_;
    private String apiToken_ = "";
    private String userAgent_ = "";
    private String applicationId_ = "";
    private String processName_ = "";

    static {
        ClientInfoMessage clientInfoMessage = new ClientInfoMessage();
        DEFAULT_INSTANCE = clientInfoMessage;
        GeneratedMessage.registerDefaultInstance(ClientInfoMessage.class, clientInfoMessage);
    }

    public static void setApiToken(ClientInfoMessage clientInfoMessage, String str) {
        // Dereferencing str makes a null argument throw NullPointerException before any field is
        // written.
        str.getClass();
        clientInfoMessage.apiToken_ = str;
    }

    public static void setIsRooted(ClientInfoMessage clientInfoMessage, boolean z) {
        // Primitive boolean, so unlike the string setters there is no null to reject.
        clientInfoMessage.isRooted_ = z;
    }

    public static void setProcessName(ClientInfoMessage clientInfoMessage, String str) {
        str.getClass();
        clientInfoMessage.processName_ = str;
    }

    public static void setUserAgent(ClientInfoMessage clientInfoMessage, String str) {
        str.getClass();
        clientInfoMessage.userAgent_ = str;
    }

    public static void setApplicationId(ClientInfoMessage clientInfoMessage, String str) {
        str.getClass();
        clientInfoMessage.applicationId_ = str;
    }

    public static ClientInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ClientInfoMessage();
            case NEW_BUILDER:
                return new ClientInfoMessageBuilder();
            case BUILD_MESSAGE_INFO:
                // Names appear in field-number order: apiToken_ is 1 and isRooted_ is 5.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"apiToken_", "userAgent_", "applicationId_", "processName_", "isRooted_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the re-read under the class lock ensures only one
                // LazyMessageParser is ever assigned to PARSER.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ClientInfoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the memoized initialized state as byte 1.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ClientInfoMessageBuilder newBuilder() {
        // Casts the builder produced through the default instance to the ClientInfoMessageBuilder
        // type returned for NEW_BUILDER.
        return (ClientInfoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }
}
