/*
 * Keepalive failure task: it moves the monitor to DISCONNECTED, then shuts the transport handler
 * down with an UNAVAILABLE status.
 */
package com.belrorix.camerakit.internal;

public final class KeepaliveTask implements Runnable {
    public final KeepAliveMonitor connection;

    public KeepaliveTask(KeepAliveMonitor monitor) {
        this.connection = monitor;
    }

    @Override
    public final void run() {
        KeepAliveMonitor monitor;
        boolean disconnected;
        // The check and the update share the monitor's lock, so when several runs occur, only the
        // first to find a state other than DISCONNECTED triggers shutdown.
        synchronized (this.connection) {
            monitor = this.connection;
            if (monitor.state != KeepAliveState.DISCONNECTED) {
                monitor.state = KeepAliveState.DISCONNECTED;
                disconnected = true;
            } else {
                disconnected = false;
            }
        }
        // Shutdown is called after the lock is released.
        if (disconnected) {
            monitor.transport.handler.shutdown(PipelineStatus.UNAVAILABLE.withDescription("Keepalive failed. The connection is likely gone"));
        }
    }
}
