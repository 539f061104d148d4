package com.belrorix.camerakit.internal;

/**
 * Base of the generated service stubs: the channel their calls go through and the call options
 * each call is made with.
 */
public abstract class BaseComponent {
    public final ProcessorBase channel;
    public final CallContext callOptions;

    public BaseComponent() {
        this(null, CallContext.DEFAULT);
    }

    public BaseComponent(ProcessorBase channel, CallContext callOptions) {
        Preconditions2.checkNotNull(callOptions, "callOptions");
        this.channel = channel;
        this.callOptions = callOptions;
    }
}
