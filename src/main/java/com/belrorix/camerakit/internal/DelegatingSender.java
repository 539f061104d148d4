/*
 * Wraps a TransportCallback so request outcomes are tallied in the ForwardingSink's pipeline
 * metrics before being forwarded; messages, errors and completion pass straight through without
 * counting.
 */
package com.belrorix.camerakit.internal;

import com.google.common.base.MoreObjects;

/**
 * [DelegatingSender] is a component of the [ForwardingSink] that counts request outcomes in its
 * metrics and passes all calls to the [delegate].
 *
 * @see ForwardingSink
 */
public final class DelegatingSender implements TransportCallback {

    public final ForwardingSink component;
    public final TransportCallback delegate;

    public DelegatingSender(ForwardingSink component, TransportCallback delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    @Override
    public final void onRequest(PipelineStatus requestStatus, TransportContext context,
            Metadata reason) {
        PipelineMetrics metrics = component.context.metrics;
        // Counting happens before delegation, so an outcome is counted even if the delegate then
        // throws; any status that is not OK counts as a failure.
        if (requestStatus.isOk()) {
            metrics.successCounter.increment();
        } else {
            metrics.failureCounter.increment();
        }
        delegate.onRequest(requestStatus, context, reason);
    }

    @Override
    public final void onMessage(Metadata metadata) {
        delegate.onMessage(metadata);
    }

    @Override
    public final void onError(Message message) {
        delegate.onError(message);
    }

    @Override
    public final void onComplete() {
        delegate.onComplete();
    }

    @Override
    public final String toString() {
        // Uses Guava's MoreObjects helper; only the delegate appears in the string, the component
        // is left out.
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(DelegatingSender.class.getSimpleName());
        helper.add("delegate", delegate);
        return helper.toString();
    }
}
