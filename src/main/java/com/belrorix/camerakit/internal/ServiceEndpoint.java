/*
 * Protocol-buffer style message holding an id, a host and a list of Endpoint values, all empty in
 * a fresh instance. dynamicMethod answers each MethodToInvoke request: new instances, builders,
 * field layout, the shared default instance, a lazily created parser and initialization state.
 * Only the id has a getter here.
 */
package com.belrorix.camerakit.internal;

/**
 * Provides information about service endpoint.
 */
public final class ServiceEndpoint extends GeneratedMessage {

    private static final ServiceEndpoint DEFAULT_INSTANCE;
    public static final int ENDPOINTS_FIELD_NUMBER = 3;
    public static final int HOST_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Volatile so the double-checked creation in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    private static volatile Parser PARSER;
    private ProtoList endpoints_;
    private String host_;
    private String id_;

    static {
        ServiceEndpoint instance = new ServiceEndpoint();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.registerDefaultInstance(ServiceEndpoint.class, instance);
    }

    public ServiceEndpoint() {
        // Empty strings and an empty list as defaults mean a fresh instance holds no null fields.
        this.id_ = "";
        this.host_ = "";
        this.endpoints_ = ProtoList.EMPTY;
    }

    public static ServiceEndpoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new ServiceEndpoint();
            case NEW_BUILDER:
                return new DefaultLensList();
            case BUILD_MESSAGE_INFO:
                return new MessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "host_", "endpoints_", Endpoint.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser;
                Parser cached = PARSER;
                if (cached != null) {
                    return cached;
                }
                synchronized (ServiceEndpoint.class) {
                    parser = PARSER;
                    if (parser == null) {
                        // Created only after a second null check under the class lock, so
                        // concurrent first calls share one parser.
                        parser = new LazyMessageParser(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Returns 1 for every instance, so each counts as initialized.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final String getId() {
        return this.id_;
    }
}
