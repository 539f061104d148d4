/*
 * Writes a ping on the connection's writer each time measure runs. An IOException closes the whole
 * connection, with PROTOCOL_ERROR passed as both error codes.
 */
package com.belrorix.camerakit.internal;

import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;

/** Sends a connection ping. */
public final class PingTask extends TimedOperation {

  public final Http2Connection connection;

  public PingTask(String format, Http2Connection connection) {
    super(format, true);
    this.connection = connection;
  }

  @Override public final long measure() {
    Http2Connection connection = this.connection;

      try {
        connection.writer.ping(2, 0, false);
      } catch (IOException e) {
        final ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
        connection.close(errorCode, errorCode, e);
      }
   
    // -1 is returned whether or not the write succeeded.
    return -1L;
  }
}
