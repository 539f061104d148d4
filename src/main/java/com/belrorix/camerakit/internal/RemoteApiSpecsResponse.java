/*
 * Message holding one repeated field of RemoteApiSpec entries. The static block creates a single
 * default instance and registers it. dynamicMethod answers the runtime's requests for new
 * instances, builders, the field layout, the default instance, and a parser that is created on
 * first use.
 */
package com.belrorix.camerakit.internal;

public final class RemoteApiSpecsResponse extends GeneratedMessage {
    private static volatile MessageParser PARSER;
    private static final RemoteApiSpecsResponse DEFAULT_INSTANCE;
    public static final int REMOTE_API_SPECS_FIELD_NUMBER = 1;
    /**
     * Starts as the shared empty list, so a fresh message reports no specs instead of null.
     */
    private ProtoList remoteApiSpecs_ = ProtoList.EMPTY;

    static {
        RemoteApiSpecsResponse remoteApiSpecsResponse = new RemoteApiSpecsResponse();
        DEFAULT_INSTANCE = remoteApiSpecsResponse;
        GeneratedMessage.registerDefaultInstance(RemoteApiSpecsResponse.class, remoteApiSpecsResponse);
    }

    public static RemoteApiSpecsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RemoteApiSpecsResponse defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new RemoteApiSpecsResponse();
            case NEW_BUILDER:
                return new DefaultSchedulerHolder();
            case BUILD_MESSAGE_INFO:
                // Names the field by its Java name and element class for the message info.
                Object[] objArr = {"remoteApiSpecs_", RemoteApiSpec.class};
                RemoteApiSpecsResponse remoteApiSpecsResponse = DEFAULT_INSTANCE;
                return new MessageInfo(remoteApiSpecsResponse, "", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                MessageParser messageParser = PARSER;
                // Double-checked locking: the volatile PARSER is read again inside the lock, so
                // concurrent first calls create only one parser.
                if (messageParser == null) {
                    synchronized (RemoteApiSpecsResponse.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyMessageParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized; the message info lists no required
                // field.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                // There is nothing to store, since the initialized state is fixed.
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final ProtoList getRemoteApiSpecs() {
        return this.remoteApiSpecs_;
    }
}
