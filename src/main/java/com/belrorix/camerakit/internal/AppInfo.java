/*
 * Holds five string fields of a generated message, and each starts as the empty string. A static
 * initializer creates one default instance and registers it with GeneratedMessage. newBuilder, the
 * parser and GET_DEFAULT_INSTANCE all start from that instance. dynamicMethod answers the generic
 * message runtime by switching on the requested operation. Fields are written only through the
 * static setters, which take the target message as their first argument, and read through the
 * instance getters.
 */
package com.belrorix.camerakit.internal;

public final class AppInfo extends GeneratedMessage {

    /**
     * Field numbers run from session id 1, user agent 2, application id 3, api token 4, to app
     * vendor id 5, so the constants are not declared in number order.
     */
    public static final int API_TOKEN_FIELD_NUMBER = 4;
    public static final int APPLICATION_ID_FIELD_NUMBER = 3;
    public static final int APP_VENDOR_ID_FIELD_NUMBER = 5;
    private static final AppInfo DEFAULT_INSTANCE;
    /**
     * Stays null until the first GET_PARSER request. It is volatile so that the unlocked first
     * read in dynamicMethod sees a fully published parser.
     */
    private static volatile Parser PARSER = null;
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int USER_AGENT_FIELD_NUMBER = 2;
    private String sessionId_ = "";
    private String userAgent_ = "";
    private String applicationId_ = "";
    private String apiToken_ = "";
    private String appVendorId_ = "";

    static {
        AppInfo appInfo = new AppInfo();
        DEFAULT_INSTANCE = appInfo;
        GeneratedMessage.registerDefaultInstance(AppInfo.class, appInfo);
    }

    public static AppInfoBuilder newBuilder() {
        // The cast relies on the builder for this type being an AppInfoBuilder, which is what
        // NEW_BUILDER in dynamicMethod returns.
        return (AppInfoBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    public static void setSessionId(AppInfo appInfo, String sessionId) {
        // Calling getClass() here only forces a NullPointerException when the target message is
        // null.
        appInfo.getClass();
        appInfo.sessionId_ = sessionId;
    }

    public static void setUserAgent(AppInfo appInfo, String userAgent) {
        appInfo.getClass();
        appInfo.userAgent_ = userAgent;
    }

    public static void setApiToken(AppInfo appInfo, String apiToken) {
        appInfo.getClass();
        // Only this setter also rejects a null value; the other setters store whatever value they
        // are given.
        apiToken.getClass();
        appInfo.apiToken_ = apiToken;
    }

    public static void setAppVendorId(AppInfo appInfo, String appVendorId) {
        appInfo.getClass();
        appInfo.appVendorId_ = appVendorId;
    }

    public static AppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public final String getSessionId() {
        return this.sessionId_;
    }

    public final String getUserAgent() {
        return this.userAgent_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke operation) {
        Parser parser;
        switch (operation) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInfo();
            case NEW_BUILDER:
                return new AppInfoBuilder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed in the order of their field numbers, 1 to 5.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"sessionId_", "userAgent_", "applicationId_", "apiToken_", "appVendorId_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                // Double-checked locking: the second read inside the class lock stops two threads
                // from each creating and publishing their own parser.
                if (parser == null) {
                    synchronized (AppInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so the message counts as already checked, and the SET case
                // below has nothing to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any operation not listed above is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public final String getApiToken() {
        return this.apiToken_;
    }

    public final String getAppVendorId() {
        return this.appVendorId_;
    }
}
