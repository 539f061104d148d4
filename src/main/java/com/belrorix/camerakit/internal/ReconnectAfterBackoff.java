/*
 * Runs when a reconnect backoff ends. It clears the owner's pending reconnect task and logs, then
 * confirms it is in the sync context, moves the owner to CONNECTING and starts a new transport.
 */
package com.belrorix.camerakit.internal;

public final class ReconnectAfterBackoff implements Runnable {
    public final ConnectionManager owner;

    public ReconnectAfterBackoff(ConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ConnectionManager owner = this.owner;
        owner.reconnectTask = null;
        owner.channelLogger.log(ChannelLogLevel.INFO, "CONNECTING after backoff");
        ChannelState state = ChannelState.CONNECTING;
        owner.syncContext.checkInContext();
        owner.gotoState(StateInfo.forNonError(state));
        ConnectionManager.startNewTransport(owner);
    }
}
