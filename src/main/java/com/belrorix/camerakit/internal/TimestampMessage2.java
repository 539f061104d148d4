/*
 * Holds a point in time as a seconds count and a nanos count in a generated-message class. The
 * runtime reaches its factories through dynamicMethod, which hands out new instances, the shared
 * default instance, the field layout and a parser built once on first request.
 */
package com.belrorix.camerakit.internal;

/** A point in time as whole seconds and nanoseconds since the Unix epoch (the well-known Timestamp). */
public final class TimestampMessage2 extends GeneratedMessage {
    public static final int SECONDS_FIELD_NUMBER = 1;
    public static final int NANOS_FIELD_NUMBER = 2;
    /**
     * Created lazily under the class lock in GET_PARSER; volatile, so a thread reading it outside
     * the lock sees a fully built parser.
     */
    private static volatile MessageParser PARSER;
    private static final TimestampMessage2 DEFAULT_INSTANCE = new TimestampMessage2();

    private long seconds_;
    private int nanos_;

    static {
        // Registered when the class loads, so the runtime can find the default instance by class
        // before any dynamicMethod call.
        registerDefaultInstance(TimestampMessage2.class, DEFAULT_INSTANCE);
    }

    public static TimestampMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Writes the field of the given message in place rather than returning a changed copy.
     */
    public static void setSeconds(TimestampMessage2 message, long seconds) {
        message.seconds_ = seconds;
    }

    public static void setNanos(TimestampMessage2 message, int nanos) {
        message.nanos_ = nanos;
    }

    public final long getSeconds() {
        return this.seconds_;
    }

    public final int getNanos() {
        return this.nanos_;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimestampMessage2();
            case NEW_BUILDER:
                return new MainThreadSchedulerProvider();
            case BUILD_MESSAGE_INFO:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"seconds_", "nanos_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked: the unlocked read skips the lock once a parser exists, and the
                // second read inside the lock keeps two racing threads from each creating one.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (TimestampMessage2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
