/*
 * Session stream for one call that keeps its method descriptor, path, authority and scheduler. It
 * builds a SessionState carrying the size limits, lock, writer, flow controller, call options and
 * call context. The base class receives a new SerializedSink with the scheduler, service locator,
 * metadata and call context. A RequestSender bound to this session is created during field
 * initialisation.
 */
package com.belrorix.camerakit.internal;

public final class ProcessorSession extends AbstractSessionStream {

    public final RequestSender stateMachine = new RequestSender(this);

    public boolean closed = false;

    public final StreamScheduler scheduler;

    public final String path;

    public final String authority;

    public final Attributes metadata;

    public final SessionState session;

    public static final Buffer2 NO_OP_LISTENER = new Buffer2();

    public final MethodDescriptor connection;

    public ProcessorSession(
            MethodDescriptor connection,
            Metadata metadata,
            CompatRequestMessageWriter writer,
            RequestOptions callOptions,
            FlowControlWriter flowController,
            Object lock,
            int maxInboundMessageSize,
            int maxOutboundMessageSize,
            String path,
            String authority,
            StreamScheduler scheduler,
            ServiceLocator2 serviceLocator,
            CallContext callContext
    ) {
        super(new SerializedSink(), scheduler, serviceLocator, metadata, callContext, false);
        this.scheduler = scheduler;
        this.connection = connection;
        this.path = path;
        this.authority = authority;
        // This field holds the call options' attributes; the Metadata argument goes only to the
        // base class.
        this.metadata = callOptions.attributes;
        Object emptyState = SessionState.EMPTY;
        String methodName = connection.name;
        session = new SessionState(this,
                maxInboundMessageSize,
                scheduler,
                lock,
                writer,
                flowController,
                callOptions,
                maxOutboundMessageSize,
                callContext);
    }
}
