/*
 * Generated protobuf-style message with three fields, friendshipStart_, lastInteraction_ and
 * streak_, whose behaviour is driven entirely through dynamicMethod.
 */
package com.belrorix.camerakit.internal;

public final class FriendshipStreak extends GeneratedMessage {
    public static final int FRIENDSHIP_START_FIELD_NUMBER = 1;
    public static final int LAST_INTERACTION_FIELD_NUMBER = 2;
    private static volatile Parser PARSER = null;
    public static final int STREAK_FIELD_NUMBER = 3;
    private static final FriendshipStreak DEFAULT_INSTANCE = new FriendshipStreak();
    private TimestampMessage2 friendshipStart_;
    private TimestampMessage2 lastInteraction_;
    private int streak_;

    public static FriendshipStreak defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new FriendshipStreak();
            case NEW_BUILDER:
                return new MainThreadScheduler();
            case BUILD_MESSAGE_INFO:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"friendshipStart_", "lastInteraction_", "streak_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER field creates the parser at most
                // once, even when several threads ask at the same time.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (FriendshipStreak.class) {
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

    static {
        // Registering the default instance in the static block lets the runtime find it by class
        // before any instance is requested.
        GeneratedMessage.registerDefaultInstance(FriendshipStreak.class, DEFAULT_INSTANCE);
    }
}
