/*
 * Protocol-buffer style message with two int fields, sortType as field 1 and order as field 2. Its
 * generic operations are dispatched through dynamicMethod.
 */
package com.belrorix.camerakit.internal;

public final class SortOptions extends GeneratedMessage {
    public static final int ORDER_FIELD_NUMBER = 2;
    private static volatile MessageParser PARSER;
    public static final int SORT_TYPE_FIELD_NUMBER = 1;
    /**
     * Shared default instance, registered with GeneratedMessage when the class loads.
     */
    private static final SortOptions DEFAULT_INSTANCE = new SortOptions();
    private int order_;
    private int sortType_;

    static {
        GeneratedMessage.registerDefaultInstance(SortOptions.class, DEFAULT_INSTANCE);
    }

    public static SortOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SortOptions();
            case NEW_BUILDER:
                // Builders for this message are CameraSettingsSource instances.
                return new CameraSettingsSource();
            case BUILD_MESSAGE_INFO:
                Object[] fieldNames = {"sortType_", "order_"};
                SortOptions defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", fieldNames);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile field lets callers skip the lock once a
                // parser exists, and the second read inside the lock keeps two threads from each
                // creating one.
                if (parser == null) {
                    synchronized (SortOptions.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized, and setting the memo does nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any operation not listed above is unsupported.
                throw new UnsupportedOperationException();
        }
    }
}
