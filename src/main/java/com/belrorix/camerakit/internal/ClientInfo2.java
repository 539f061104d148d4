/*
 * Message type holding two string fields, a user agent and a locale, both starting empty. Static
 * setters write the fields directly. dynamicMethod answers the message runtime's generic requests:
 * fresh instances, builders, the field layout, the shared default instance and a parser that is
 * created lazily and then reused.
 */
package com.belrorix.camerakit.internal;

public final class ClientInfo2 extends GeneratedMessage {
    /**
     * Shared empty message, registered in the static block and used as the prototype for builders,
     * the field layout and the parser.
     */
    private static final ClientInfo2 DEFAULT_INSTANCE;
    public static final int LOCALE_FIELD_NUMBER = 2;
    /**
     * Volatile so that the unlocked first read in GET_PARSER sees a fully built parser once
     * another thread has published it.
     */
    private static volatile Parser PARSER = null;
    public static final int USER_AGENT_FIELD_NUMBER = 1;
    /**
     * Both fields start as empty strings rather than null, and the setters reject null, so neither
     * field is ever null.
     */
    private String locale_ = "";
    private String userAgent_ = "";

    static {
        ClientInfo2 defaultInstance = new ClientInfo2();
        DEFAULT_INSTANCE = defaultInstance;
        registerDefaultInstance(ClientInfo2.class, defaultInstance);
    }

    public static void setUserAgent(ClientInfo2 clientInfo, String s) {
        // Calling getClass() on both arguments throws NullPointerException for a null message or
        // value before any field is written.
        clientInfo.getClass();
        s.getClass();
        clientInfo.userAgent_ = s;
    }

    public static void setLocale(ClientInfo2 clientInfo, String s) {
        clientInfo.getClass();
        s.getClass();
        clientInfo.locale_ = s;
    }

    public static ClientInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientInfo2Builder newBuilder() {
        // The cast matches the ClientInfo2Builder that the NEW_BUILDER case below creates.
        return (ClientInfo2Builder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        Object obj;
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE: {
                obj = new ClientInfo2();
            } break;
            case NEW_BUILDER: {
                obj = new ClientInfo2Builder();
            } break;
            case BUILD_MESSAGE_INFO: {
                // Lists the backing fields in the same order as their field numbers, user agent
                // (1) before locale (2).
                obj = new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{
                        "userAgent_",
                        "locale_"
                });
            } break;
            case GET_DEFAULT_INSTANCE: {
                obj = DEFAULT_INSTANCE;
            } break;
            case GET_PARSER: {
                // Double-checked locking: PARSER is read without the lock, then read again under
                // the class lock, so racing threads publish a single LazyMessageParser.
                obj = PARSER;
                if (obj == null) {
                    Class lockClass = ClientInfo2.class;
                    synchronized (lockClass) {
                        obj = PARSER;
                        if (obj == null) {
                            obj = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = (Parser) obj;
                        }
                    }
                }
            } break;
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports 1 (initialized); the SET case below stores nothing, so no
                // memoized state is kept.
                obj = (byte) 1;
            } break;
            case SET_MEMOIZED_IS_INITIALIZED: {
                obj = null;
            } break;
            default: {
                // Any request not handled above throws UnsupportedOperationException.
                throw new UnsupportedOperationException();
            }
        }
        return obj;
    }
}
