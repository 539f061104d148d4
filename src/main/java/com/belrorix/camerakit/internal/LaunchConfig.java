/*
 * Message class for a launch configuration with eleven fields, built on the generated
 * protocol-buffer message pattern. Static setters write the private fields directly. A default
 * instance created once at class load serves as the prototype for builders and the parser.
 * dynamicMethod answers the runtime's requests for new instances, builders, schema info, the
 * parser and the initialization memo.
 */
package com.belrorix.camerakit.internal;

public final class LaunchConfig extends GeneratedMessage {
    /**
     * The *_FIELD_NUMBER constants are the wire field numbers, and they do not follow declaration
     * order; for example, snappable is 1 and overriden launch time is 11.
     */
    public static final int ACTIVATION_SOURCE_FIELD_NUMBER = 10;
    public static final int API_DESCRIPTORS_FIELD_NUMBER = 8;
    private static final LaunchConfig DEFAULT_INSTANCE;
    public static final int ENTRY_POINT_FIELD_NUMBER = 4;
    public static final int LAUNCH_PARAMS_FIELD_NUMBER = 7;
    public static final int LURES_FIELD_NUMBER = 2;
    public static final int OVERRIDEN_LAUNCH_TIME_FIELD_NUMBER = 11;
    private static volatile MessageParser PARSER = null;
    public static final int PERSISTENT_STORE_FIELD_NUMBER = 6;
    public static final int RENDER_CONFIG_FIELD_NUMBER = 9;
    public static final int SNAPPABLE_FIELD_NUMBER = 1;
    public static final int USER_DATA_FIELD_NUMBER = 5;
    public static final int USER_ID_FIELD_NUMBER = 3;
    private static final ListConverter apiDescriptors_converter_ = new EmptyMarker5();
    private int activationSource_;
    private int apiDescriptorsMemoizedSerializedSize;
    private DataMessage launchParams_;
    private LuresMessage lures_;
    private TimestampMessage2 overridenLaunchTime_;
    private StoreMessage2 persistentStore_;
    private int renderConfig_;
    private SnappableMessage snappable_;
    private UserProfile2 userData_;
    private String userId_ = "";
    private int entryPoint_;
    private ProtoList apiDescriptors_ = ProtoList.EMPTY;

    public static void setEntryPoint(LaunchConfig launchConfig, EntryPoint entryPoint) {
        // Stores the enum's number rather than the enum object.
        launchConfig.entryPoint_ = entryPoint.getNumber();
    }

    public static void setPersistentStore(LaunchConfig launchConfig, StoreMessage2 persistentStore) {
        launchConfig.persistentStore_ = persistentStore;
    }

    public static void setUserData(LaunchConfig launchConfig, UserProfile2 userData) {
        launchConfig.userData_ = userData;
    }

    public static void setLaunchParams(LaunchConfig launchConfig, DataMessage launchParams) {
        launchConfig.launchParams_ = launchParams;
    }

    public static LaunchConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Created and registered at class load, before newBuilder or the parser can use it.
        LaunchConfig launchConfig = new LaunchConfig();
        DEFAULT_INSTANCE = launchConfig;
        GeneratedMessage.registerDefaultInstance(LaunchConfig.class, launchConfig);
    }

    public static LaunchConfigBuilder newBuilder() {
        // Builders come from the default instance, so a new builder starts with every field at its
        // default.
        return (LaunchConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override // com.belrorix.camerakit.internal.GeneratedMessage
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new LaunchConfig();
            case NEW_BUILDER:
                return new LaunchConfigBuilder();
            case BUILD_MESSAGE_INFO:
                // Field names are listed in field-number order, 1 through 11, matching the
                // constants above.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"snappable_", "lures_", "userId_", "entryPoint_", "userData_", "persistentStore_", "launchParams_", "apiDescriptors_", "renderConfig_", "activationSource_", "overridenLaunchTime_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER: the first caller creates the lazy
                // parser under the class lock. The re-read inside the lock stops two threads that
                // both saw null from creating two parsers.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (LaunchConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Initialization is reported as fixed at 1 and the setter is a no-op, so it is
                // never recomputed.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other request is unsupported.
                throw new UnsupportedOperationException();
        }
    }
}
