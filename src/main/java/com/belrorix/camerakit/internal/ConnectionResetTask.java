/*
 * Runnable that moves a TransportSession into SHUTDOWN with a given reason and tears down
 * everything the session still owns. It records the reason, detaches the pending and active
 * transports, and publishes the SHUTDOWN state. It then resets the address cursor, cancels the
 * reconnect and delayed-shutdown timers, and finally shuts down the detached transports. The
 * session's fields are shared, mutable state, so the order of these steps matters.
 */
package com.belrorix.camerakit.internal;

public final class ConnectionResetTask implements Runnable {

    public final PipelineStatus reason;
    public final TransportSession session;

    public ConnectionResetTask(TransportSession session, PipelineStatus reason) {
        this.session = session;
        this.reason = reason;
    }

    @Override
    public final void run() {
        ConnectivityState subchannelState = session.stateInfo.state;

        // A session that is already shut down is left alone, so running the task twice has no
        // further effect.
        if (subchannelState == ConnectivityState.SHUTDOWN) {
            return;
        }

        session.shutdownReason = reason;

        // Both transports are captured before their fields are cleared, so they can still be shut
        // down at the end after the session no longer points at them.
        TransportHolder firstInterceptor = session.pendingTransport;
        TransportHolder secondInterceptor = session.activeTransport;

        session.pendingTransport = null;
        session.activeTransport = null;

        session.syncQueue.checkInContext();
        session.updateState(ConnectivityStateInfo.forNonError(ConnectivityState.SHUTDOWN));

        AddressIndex counters = session.index;
        // Restarts address iteration at group 0, address 0.
        counters.groupIndex = 0;
        counters.addressIndex = 0;

        // With no transports left, EmptyTransportsTask is queued and drained right away rather
        // than waiting for a later drain.
        if (session.transports.isEmpty()) {
            SynchronizationQueue syncQueue = session.syncQueue;

            syncQueue.tasks.add(new EmptyTransportsTask(session));
            syncQueue.drain();
        }

        session.syncQueue.checkInContext();

        ScheduledCancellable pendingTimer = session.reconnectTask;

        // Cancelling the reconnect timer also drops its policy, so the next reconnect starts from
        // a fresh policy.
        if (pendingTimer != null) {
            pendingTimer.cancel();
            session.reconnectTask = null;
            session.reconnectPolicy = null;
        }

        ScheduledCancellable secondTimer = session.shutdownTask;

        // A pending delayed shutdown is cut short: its timer is cancelled and the transport it was
        // waiting on is shut down now with this reason.
        if (secondTimer != null) {
            secondTimer.cancel();
            session.pendingShutdownTransport.shutdown(reason);
            session.shutdownTask = null;
            session.pendingShutdownTransport = null;
        }

        // The detached transports are shut down only after the SHUTDOWN state is published.
        if (firstInterceptor != null) {
            firstInterceptor.transport.shutdown(reason);
        }

        if (secondInterceptor != null) {
            secondInterceptor.transport.shutdown(reason);
        }
    }
}
