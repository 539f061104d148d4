/*
 * WatchdogTimeout whose timedOut closes the held socket, logging close failures as warnings rather
 * than throwing them.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Timeout that closes the socket when it times out.
 */
public final class SocketTimeoutCloser extends WatchdogTimeout {
  public final Socket socket;

  public SocketTimeoutCloser(Socket socket) {
    this.socket = socket;
  }

  /**
   * Builds a "timeout" exception and sets the cause only when one is given.
   */
  public static SocketTimeoutException newTimeoutException(IOException cause) {
    SocketTimeoutException ioe = new SocketTimeoutException("timeout");
    if (cause != null) {
      ioe.initCause(cause);
    }
    return ioe;
  }

  @Override
  public final void timedOut() {
    try {
      socket.close();
    } catch (Exception e) {
      OkioLogHolder.log.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
    } catch (AssertionError e) {
      Logger log = OkioLogHolder.log;
      boolean fromNPE = null != e.getCause() && (e.getMessage() != null && e.getMessage().contains("getsockname failed"));
      if (!fromNPE) {
        throw e;
      }
      log.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
    }
  }
}
