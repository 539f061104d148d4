/*
 * Holds a call's options in final fields copied from a CallOptionsHolder. To change one,
 * callOptions reads the current values into a fresh holder, the holder is edited, and a new
 * CallContext is constructed from it. DEFAULT comes from a newly constructed holder.
 */
package com.belrorix.camerakit.internal;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The options one call is made with (deadline, executor, compressor, custom options, tracers,
 * wait-for-ready, message size limits). Immutable: changes go through a {@link CallOptionsHolder}
 * copy and a new instance.
 */
public final class CallContext {
    public static final CallContext DEFAULT = new CallContext(new CallOptionsHolder());

    public final ChannelRef deadline;
    public final Executor executor;
    public final String compressorName;
    public final Object[][] customOptions;
    public final List streamTracerFactories;
    public final Boolean waitForReady;
    public final Integer maxInboundMessageSize;
    public final Integer maxOutboundMessageSize;

    public CallContext(CallOptionsHolder builder) {
        this.deadline = builder.channel;
        this.executor = builder.executor;
        this.compressorName = builder.compressorName;
        // Missing custom options or tracer factories become an empty array or an empty list, so
        // readers need no null check for these two; the other fields may stay null.
        this.customOptions = builder.methodConfigs != null ? builder.methodConfigs : new Object[0][];
        this.streamTracerFactories = builder.interceptors != null ? builder.interceptors : java.util.Collections.emptyList();
        this.waitForReady = builder.enabled;
        this.maxInboundMessageSize = builder.maxInboundSize;
        this.maxOutboundMessageSize = builder.maxOutboundSize;
    }

    /** A builder holding a copy of the given options. */
    public static CallOptionsHolder callOptions(CallContext options) {
        CallOptionsHolder builder = new CallOptionsHolder();
        builder.channel = options.deadline;
        builder.executor = options.executor;
        builder.compressorName = options.compressorName;
        // The holder receives the same array and list instances, not copies, so editing them in
        // place also affects this instance.
        builder.methodConfigs = options.customOptions;
        builder.interceptors = options.streamTracerFactories;
        builder.enabled = options.waitForReady;
        builder.maxInboundSize = options.maxInboundMessageSize;
        builder.maxOutboundSize = options.maxOutboundMessageSize;
        return builder;
    }

    /**
     * Gives the same result as callOptions.
     */
    public static CallOptionsHolder toCallOptions(CallContext options) {
        return callOptions(options);
    }
}
