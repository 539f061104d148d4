/*
 * Message type with two string fields, locationId_ as field 1 and localTimestamp_ as field 2, both
 * empty by default. One shared default instance is built and registered with GeneratedMessage when
 * the class is initialised; dynamicMethod answers each MethodToInvoke selector by creating
 * instances or builders, describing the fields, or handing out a lazily built parser.
 */
package com.belrorix.camerakit.internal;

public final class LocationRequest2 extends GeneratedMessage {

    private String locationId_ = "";

    public static final int LOCATIONID_FIELD_NUMBER = 1;

    private String localTimestamp_ = "";


    public static final int LOCALTIMESTAMP_FIELD_NUMBER = 2;

    public static LocationRequest2 parseFrom(
            byte[] data)
            {
        // Delegates to GeneratedMessage.parseFrom with DEFAULT_INSTANCE as the prototype of the
        // result.
        return (LocationRequest2) GeneratedMessage.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static final LocationRequest2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final LocationRequest2 DEFAULT_INSTANCE;

    static {
        // The default instance must exist before it is registered; both happen once, during class
        // initialisation.
        DEFAULT_INSTANCE = new LocationRequest2();
        GeneratedMessage.registerDefaultInstance(
                LocationRequest2.class, DEFAULT_INSTANCE);
    }

    /**
     * Returns the shared DEFAULT_INSTANCE, not a new object.
     */
    public static LocationRequest2 newDefaultInstance() {
        return DEFAULT_INSTANCE;

    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object dynamicMethod(
            MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new LocationRequest2();
            }
            case NEW_BUILDER: {
                return new LocationRequestBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                // Field names listed in declaration order, matching field numbers 1 and 2.
                Object[] objects = new Object[] {
                        "locationId_",
                        "localTimestamp_",
                };
                String info = "";
                return new MessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked lazy creation: PARSER is volatile so the unlocked read sees a fully
            // built parser, and the second read under the class lock keeps two threads from both
            // creating one.
            case GET_PARSER: {
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (LocationRequest2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always answers 1, and the set case below stores nothing and returns null.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        // Reached by any selector that has no case in the switch.
        throw new UnsupportedOperationException();
    }

    private static volatile MessageParser PARSER;
}
