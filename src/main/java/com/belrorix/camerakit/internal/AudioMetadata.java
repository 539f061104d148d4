/*
 * Holds client and runtime metadata as a GeneratedMessage with nineteen numbered fields: strings
 * default to empty, numbers to zero and flags to false. One shared default instance is created and
 * registered when the class loads, and newBuilder asks that instance for a builder. Static setters
 * write straight into a given message's fields. dynamicMethod answers the runtime's requests for
 * new instances, builders, field layout, the default instance and a lazily created parser.
 */
package com.belrorix.camerakit.internal;

public final class AudioMetadata extends GeneratedMessage {
    /**
     * Shared empty message, assigned in the static block, so it is non-null before any static
     * method can run.
     */
    private static final AudioMetadata DEFAULT_INSTANCE;
    public static final int IP_ADDRESS_FIELD_NUMBER = 4;
    public static final int IS_APP_PRERELEASE_FIELD_NUMBER = 15;
    public static final int IS_FROM_REACT_NATIVE_PLUGIN_FIELD_NUMBER = 19;
    public static final int KIT_APP_ID_FIELD_NUMBER = 16;
    public static final int KIT_CLIENT_TIMESTAMP_MILLIS_FIELD_NUMBER = 8;
    public static final int KIT_PLUGIN_TYPE_FIELD_NUMBER = 18;
    public static final int KIT_SESSION_ID_FIELD_NUMBER = 17;
    public static final int KIT_USER_AGENT_FIELD_NUMBER = 3;
    public static final int KIT_VARIANT_FIELD_NUMBER = 6;
    public static final int KIT_VARIANT_VERSION_FIELD_NUMBER = 7;
    public static final int LOCALE_FIELD_NUMBER = 2;
    public static final int OAUTH_CLIENT_ID_FIELD_NUMBER = 1;
    public static final int OS_MINOR_VERSION_FIELD_NUMBER = 5;
    /**
     * Created on the first GET_PARSER request; volatile so a parser published under the lock is
     * seen by threads that read it without locking.
     */
    private static volatile MessageParser PARSER = null;
    public static final int CLIENT_SEQUENCE_ID_FIELD_NUMBER = 9;
    public static final int MAX_CLIENT_SEQUENCE_ID_ON_INSTANCE_FIELD_NUMBER = 10;
    public static final int TARGET_ARCHITECTURE_FIELD_NUMBER = 11;
    public static final int RUNNING_WITH_DEBUGGER_ATTACHED_FIELD_NUMBER = 12;
    public static final int RUNNING_IN_TESTS_FIELD_NUMBER = 13;
    public static final int RUNNING_IN_SIMULATOR_FIELD_NUMBER = 14;
    private long kitClientTimestampMillis_;
    private int kitVariant_;
    private long clientSequenceId_;
    private long maxClientSequenceIdOnInstance_;
    private boolean runningWithDebuggerAttached_;
    private boolean runningInTests_;
    private boolean runningInSimulator_;
    private boolean isAppPrerelease_;
    private int kitPluginType_;
    private boolean isFromReactNativePlugin_;
    private String oauthClientId_ = "";
    private String locale_ = "";
    private String kitUserAgent_ = "";
    private String ipAddress_ = "";
    private String osMinorVersion_ = "";
    private String kitVariantVersion_ = "";
    private String targetArchitecture_ = "";
    private String kitAppId_ = "";
    private String kitSessionId_ = "";

    static {
        AudioMetadata message = new AudioMetadata();
        DEFAULT_INSTANCE = message;
        GeneratedMessage.registerDefaultInstance(AudioMetadata.class, message);
    }

    public AudioMetadata() {
    }

    /**
     * There is no explicit null check here: a null message fails with NullPointerException on the
     * field write itself.
     */
    public static void setKitClientTimestampMillis(AudioMetadata message, long value) {
        message.kitClientTimestampMillis_ = value;
    }

    public static AudioMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AudioMetadata defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AudioMetadataBuilder newBuilder() {
        return (AudioMetadataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKitVariant(AudioMetadata message, CameraKitVariant value) {
        // getClass() acts as a null check on message, value.getNumber() likewise throws on a null
        // value, and only the enum's number is stored.
        message.getClass();
        message.kitVariant_ = value.getNumber();
    }

    public static void setKitVariantVersion(AudioMetadata message, String value) {
        // Only message is null-checked here, so a null value is stored as it is.
        message.getClass();
        message.kitVariantVersion_ = value;
    }

    public static void setLocale(AudioMetadata message, String value) {
        // Both arguments are null-checked through getClass() before locale_ is replaced.
        message.getClass();
        value.getClass();
        message.locale_ = value;
    }

    public final long getKitClientTimestampMillis() {
        return this.kitClientTimestampMillis_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AudioMetadata();
            case NEW_BUILDER:
                return new AudioMetadataBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names follow field-number order, starting with oauthClientId_ (1) and
                // ending with isFromReactNativePlugin_ (19).
                Object[] objects = new Object[]{"oauthClientId_", "locale_", "kitUserAgent_", "ipAddress_", "osMinorVersion_", "kitVariant_", "kitVariantVersion_", "kitClientTimestampMillis_", "clientSequenceId_", "maxClientSequenceIdOnInstance_", "targetArchitecture_", "runningWithDebuggerAttached_", "runningInTests_", "runningInSimulator_", "isAppPrerelease_", "", "", "kitPluginType_", "isFromReactNativePlugin_"};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unlocked read keeps the common path cheap, and the
                // second read inside the lock stops two threads that both saw null from each
                // building a parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (AudioMetadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // GET answers 1 every time; SET_MEMOIZED_IS_INITIALIZED records nothing and
                // returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other request is rejected.
                throw new UnsupportedOperationException();
        }
    }
}
