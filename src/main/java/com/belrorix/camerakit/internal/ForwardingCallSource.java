/*
 * Hands call events to the wrapped listener and records the last message it forwarded. It also
 * wraps each headers observer in a CachingResponseListener built from this source's channel and
 * call descriptor.
 */
package com.belrorix.camerakit.internal;

public final class ForwardingCallSource extends DelegatingSource {

    public Object lastMessage;
    public Object lastHeaders;
    public final CallChannel channel;
    public final CallDescriptor callOptions;

    public ForwardingCallSource(final CallChannel channel, final CallDescriptor callOptions, final StreamEventListener eventObserver) {
        super(eventObserver);
        this.channel = channel;
        this.callOptions = callOptions;
    }

    @Override
    public final void onHeaders(final ResultObserver socket, final CallHeaders headers) {
        // Each onHeaders call makes a new wrapper, which also receives this source along with the
        // channel, descriptor and headers.
        final CachingResponseListener inputStream =
                new CachingResponseListener(channel, socket, this, callOptions, headers);

        delegate.onHeaders(inputStream, headers);
    }

    @Override
    public final void onMessage(final Object message) {
        Preconditions2.checkNotNullParameter(message, "message");
        // This is stored before forwarding, so lastMessage is set even if the delegate throws.
        lastMessage = message;
        delegate.onMessage(message);
    }
}
