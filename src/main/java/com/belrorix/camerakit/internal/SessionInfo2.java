/*
 * Holds a url and a checksum string, field numbers 1 and 2, as a generated message that answers
 * the generic runtime through dynamicMethod. A static initializer creates and registers the single
 * default instance from which the parser and GET_DEFAULT_INSTANCE are served. Both fields start as
 * the empty string.
 */
package com.belrorix.camerakit.internal;

public final class SessionInfo2 extends GeneratedMessage {

    public static final int CHECKSUM_FIELD_NUMBER = 2;
    private static final SessionInfo2 DEFAULT_INSTANCE;
    /**
     * Stays null until the first GET_PARSER request. It is volatile so that the unlocked first
     * read sees a fully published parser.
     */
    private static volatile Parser PARSER = null;
    public static final int URL_FIELD_NUMBER = 1;
    private String url_ = "";
    private String checksum_ = "";

    static {
        SessionInfo2 sessionInfo = new SessionInfo2();
        DEFAULT_INSTANCE = sessionInfo;
        GeneratedMessage.registerDefaultInstance(SessionInfo2.class, sessionInfo);
    }

    public static SessionInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke operation) {
        Parser parser;
        switch (operation) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionInfo2();
            case NEW_BUILDER:
                return new SessionInfo2Builder();
            case BUILD_MESSAGE_INFO:
                // The field names are listed in the order of their field numbers, url first and
                // then checksum.
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"url_", "checksum_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                parser = PARSER;
                // Double-checked locking on the class keeps two threads from each creating and
                // publishing a parser.
                if (parser == null) {
                    synchronized (SessionInfo2.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports 1, so there is nothing for SET_MEMOIZED_IS_INITIALIZED to store.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
