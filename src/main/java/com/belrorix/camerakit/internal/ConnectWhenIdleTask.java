/*
 * Moves an idle Connection to CONNECTING and starts a new transport; any state other than IDLE at
 * run time makes the task do nothing.
 */
package com.belrorix.camerakit.internal;

public final class ConnectWhenIdleTask implements Runnable {

  public final Connection connection;

  public ConnectWhenIdleTask(Connection connection) {
       this.connection = connection;
    }

    @Override
    public final void run() {
    if (this.connection.stateInfo.state == ConnectivityState.IDLE) {
      this.connection.channelLogger.log(ChannelLogLevel.INFO, "CONNECTING as requested");
      Connection connection = this.connection;
      ConnectivityState newState = ConnectivityState.CONNECTING;
      // gotoState must run inside the connection's synchronization context; this check throws
      // otherwise, so the task has to be executed through syncContext.
      connection.syncContext.throwIfNotInThisSynchronizationContext();
      connection.gotoState(ConnectivityStateInfo.forNonError(newState));
      Connection.startNewTransport(this.connection);
    }
  }
}
