/*
 * Protocol buffer lite message with a lens submessage as field 1 and a group id string as field 2.
 * dynamicMethod serves the runtime: it makes instances and builders, names both fields for the
 * message info, and creates one shared parser on demand. One default instance, registered at class
 * load, backs both default getters.
 */
package com.belrorix.camerakit.internal;

public final class ProtoMessageLens extends GeneratedMessage {
    public ProtoMessageLens() {
        // No lens is set at first, so getLens falls back to a default LensMessage.
        this.lens_ = null;
        this.groupId_ = "";
    }

    private LensMessage lens_;

    public static final int LENS_FIELD_NUMBER = 1;
    private String groupId_;

    public static final int GROUP_ID_FIELD_NUMBER = 2;
    private static final ProtoMessageLens DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public static ProtoMessageLens getDefaultInstance() {
        return ProtoMessageLens.DEFAULT_INSTANCE;
    }

    public static ProtoMessageLens getDefaultInstanceCopy() {
        return ProtoMessageLens.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProtoMessageLens();
            }
            case NEW_BUILDER: {
                return new QueryHelper();
            }
            case BUILD_MESSAGE_INFO: {
                return new MessageInfo(ProtoMessageLens.DEFAULT_INSTANCE, "", new Object[]{"lens_", "groupId_"});
            }
            case GET_DEFAULT_INSTANCE: {
                return ProtoMessageLens.DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile field: the second read inside the lock
                // picks up a parser stored by another thread, so only one is kept.
                MessageParser parser = ProtoMessageLens.PARSER;
                if (parser == null) {
                    synchronized (ProtoMessageLens.class) {
                        parser = ProtoMessageLens.PARSER;
                        if (parser == null) {
                            parser = new LazyMessageParser(ProtoMessageLens.DEFAULT_INSTANCE);
                            ProtoMessageLens.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports 1 as the memoized value, and the set case stores nothing.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final LensMessage getLens() {
        final LensMessage lens = this.lens_;
        return lens == null ? LensMessage.newDefaultInstance() : lens;
    }

    static {
        // DEFAULT_INSTANCE is assigned and registered in one expression when the class loads.
        GeneratedMessage.registerDefaultInstance(ProtoMessageLens.class, DEFAULT_INSTANCE = new ProtoMessageLens());
    }
}
