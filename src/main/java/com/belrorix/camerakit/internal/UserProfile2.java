/*
 * Protocol-buffer message for a user profile, holding string, numeric and nested fields. One
 * shared default instance is registered with GeneratedMessage when the class loads. dynamicMethod
 * answers the runtime's requests for new instances, builders, field layout, the default instance
 * and a lazily made parser. Field numbers run from 1 to 5 and from 7 to 10; number 6 is not used.
 */
package com.belrorix.camerakit.internal;

public final class UserProfile2 extends GeneratedMessage {
    private static final UserProfile2 DEFAULT_INSTANCE;
    /**
     * Field-number constants must match the wire numbers; renumbering one makes earlier serialized
     * data decode into the wrong field.
     */
    public static final int USER_ID_FIELD_NUMBER = 1;
    private String userId_ = "";

    public static final int USERNAME_FIELD_NUMBER = 2;
    private String username_ = "";

    public static final int BIRTHDATE_FIELD_NUMBER = 3;
    private String birthdate_ = "";

    public static final int DISPLAY_NAME_FIELD_NUMBER = 4;
    private String displayName_ = "";

    public static final int COUNTRYCODE_FIELD_NUMBER = 5;
    private String countrycode_ = "";

    public static final int SCORE_FIELD_NUMBER = 7;
    private long score_;

    public static final int BITMOJI_INFO_FIELD_NUMBER = 8;
    private BitmojiInfo bitmojiInfo_;

    public static final int FRIEND_INFO_FIELD_NUMBER = 9;
    private FriendshipStreak friendInfo_;

    public static final int ZODIAC_FIELD_NUMBER = 10;
    private int zodiac_;

    static {
        // Registered during static initialization, so the default instance is available before any
        // message is built.
        UserProfile2 defaultInstance = new UserProfile2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(UserProfile2.class, defaultInstance);
    }

    public static void setDisplayName(UserProfile2 profile, String name) {
        // getClass() on a null reference throws NullPointerException, so both arguments must be
        // non-null. The field is then written directly, with no builder involved.
        profile.getClass();
        name.getClass();
        profile.displayName_ = name;
    }

    public static void setBirthdate(UserProfile2 profile, String birthdate) {
        profile.getClass();
        birthdate.getClass();
        profile.birthdate_ = birthdate;
    }

    public static UserProfile2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile MessageParser PARSER;

    public static DefaultSchedulerProvider2 newBuilder() {
        return (DefaultSchedulerProvider2) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method) {
        // NEW_MUTABLE_INSTANCE and NEW_BUILDER return fresh objects, while GET_DEFAULT_INSTANCE
        // returns the shared one. Any other request throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserProfile2();
            case NEW_BUILDER:
                return new DefaultSchedulerProvider2();
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "userId_",
                        "username_",
                        "birthdate_",
                        "displayName_",
                        "countrycode_",
                        "score_",
                        "",
                        "friendInfo_",
                        "zodiac_"
                };
                String info = "";
                return new MessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile, so once it is set no lock is taken,
                // and at most one parser is ever stored.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (UserProfile2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1 for memoized initialization; the matching set request returns
                // null and stores nothing.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
