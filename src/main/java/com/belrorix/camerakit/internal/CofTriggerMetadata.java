/*
 * Protocol-buffer lite message holding fifteen fields: three ints, two strings, three longs and
 * seven more strings. dynamicMethod answers each MethodToInvoke request, returning a new instance,
 * a builder, schema info, the shared default instance or a lazily created parser. The static block
 * builds the default instance and registers it with ProtoLiteMessage when the class initializes,
 * so it exists before any parser is built from it. No setters appear here, so values reach the
 * fields through the builder and parser machinery.
 */
package com.belrorix.camerakit.internal;

public final class CofTriggerMetadata extends GeneratedMessage {

    /**
     * Field numbers 1 to 15 follow the declaration order of the backing fields and of the names in
     * the schema array below.
     */
    public static final int APP_STATE_FIELD_NUMBER = 1;

    public static final int TRIGGER_EVENT_TYPE_FIELD_NUMBER = 2;

    public static final int INSTRUMENTATION_FIELD_NUMBER = 3;

    public static final int SYNC_TRIGGER_BLIZZARD_SESSION_ID_FIELD_NUMBER = 4;

    public static final int SYNC_EXECUTION_BLIZZARD_SESSION_ID_FIELD_NUMBER = 5;

    public static final int COF_SYNC_TRIGGER_DELAY_FROM_STARTUP_MS_FIELD_NUMBER = 6;

    public static final int COF_EXECUTION_TRIGGER_DELAY_FROM_STARTUP_MS_FIELD_NUMBER = 7;

    public static final int GET_SYNC_TRIGGER_TIME_SEC_FIELD_NUMBER = 8;

    public static final int PULSE_COUNTRY_FIELD_NUMBER = 9;

    public static final int PULSE_CITY_FIELD_NUMBER = 10;

    public static final int PULSE_REGION_FIELD_NUMBER = 11;

    public static final int PULSE_METRO_CODE_FIELD_NUMBER = 12;

    public static final int PULSE_POSTAL_CODE_FIELD_NUMBER = 13;

    public static final int EDGE_METRO_CODE_FIELD_NUMBER = 14;

    public static final int EDGE_POSTAL_CODE_FIELD_NUMBER = 15;

    private static final CofTriggerMetadata DEFAULT_INSTANCE;

    private static volatile MessageParser PARSER;

    private int appState_;

    private int triggerEventType_;

    private int instrumentation_;

    /**
     * String fields start as empty strings rather than null, matching the proto3 default for unset
     * strings.
     */
    private String syncTriggerBlizzardSessionId_ = "";

    private String syncExecutionBlizzardSessionId_ = "";

    private long cofSyncTriggerDelayFromStartupMs_;

    private long cofExecutionTriggerDelayFromStartupMs_;

    private long getSyncTriggerTimeSec_;

    private String pulseCountry_ = "";

    private String pulseCity_ = "";

    private String pulseRegion_ = "";

    private String pulseMetroCode_ = "";

    private String pulsePostalCode_ = "";

    private String edgeMetroCode_ = "";

    private String edgePostalCode_ = "";

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CofTriggerMetadata();
            case NEW_BUILDER:
                return new MessageBuilder3();
            case BUILD_MESSAGE_INFO:
                // These names must match the private field names exactly and stay in field-number
                // order, since the schema info maps them onto the message's fields.
                Object[] objects = new Object[]{
                    "appState_",
                    "triggerEventType_",
                    "instrumentation_",
                    "syncTriggerBlizzardSessionId_",
                    "syncExecutionBlizzardSessionId_",
                    "cofSyncTriggerDelayFromStartupMs_",
                    "cofExecutionTriggerDelayFromStartupMs_",
                    "getSyncTriggerTimeSec_",
                    "pulseCountry_",
                    "pulseCity_",
                    "pulseRegion_",
                    "pulseMetroCode_",
                    "pulsePostalCode_",
                    "edgeMetroCode_",
                    "edgePostalCode_"
                };
                return new ProtoSchemaInfo(
                    DEFAULT_INSTANCE,
                    "",
                    objects
                );
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the re-read inside the lock keeps two threads from both creating a parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (CofTriggerMetadata.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Initialization is always reported as complete, so the SET request has nothing to
                // record and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static CofTriggerMetadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Created and registered once, during class initialization, before getDefaultInstance or
        // GET_PARSER can hand it out.
        DEFAULT_INSTANCE = new CofTriggerMetadata();
        ProtoLiteMessage.registerDefaultInstance(
            CofTriggerMetadata.class,
            DEFAULT_INSTANCE
        );
    }
}
