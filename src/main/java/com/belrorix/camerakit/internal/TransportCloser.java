/*
 * Runnable that detaches the subchannel's pending transport and shutdown task, then hands that
 * transport an UNAVAILABLE status describing the address change.
 */
package com.belrorix.camerakit.internal;

public final class TransportCloser implements Runnable {
    public final SubchannelUpdate owner;

    public TransportCloser(SubchannelUpdate owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        InternalSubchannel subchannel = this.owner.subchannel;
        // The transport is read before its field is cleared, so it can still be notified after the
        // subchannel drops it.
        DelegatingWrapper transport = subchannel.pendingTransport;
        subchannel.shutdownTask = null;
        subchannel.pendingTransport = null;
        transport.accept(PipelineStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
    }
}
