/*
 * Retry callback bound to a lens session: onStart starts the session, and each retry reconnects
 * it.
 */
package com.belrorix.camerakit.internal;

public final class ReconnectTask extends RetryCallback {
    public final LensSession connection;

    public ReconnectTask(LensSession transportSession) {
        super();
        this.connection = transportSession;
    }

    @Override
    public final void onStart() {
        this.connection.start();
    }

    @Override
    public final void onRetry() {
        LensSession session = this.connection;
        // Once the session is marked closed, a retry returns without reconnecting.
        if (session.closed.get()) {
            return;
        }
        session.reconnect();
    }
}
