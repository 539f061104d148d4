/*
 * Starts a request stream on the session. It builds a path from the connection's full method name,
 * appends encoded data as a query when data is present, and starts the headers while holding the
 * session lock.
 */
package com.belrorix.camerakit.internal;

public final class RequestSender {
  public final ProcessorSession request;

  public RequestSender(ProcessorSession session) {
    this.request = session;
  }

  public final void sendRequest(Metadata meta, byte[] data) {
    TaskTrace.INSTANCE.getClass();

    try {
      String path = "/" + this.request.connection.fullMethodName;
      if (data != null) {
        // A non-null payload marks the request closed and travels in the path; for method Foo the
        // path becomes "/Foo?" plus the encoded bytes.
        this.request.closed = true;
        path = path + "?" + BaseNCodec.DEFAULT.encode(data);
      }
      synchronized (this.request.session.lock) {
        StreamHeaders.start(this.request.session, meta, path);
        return;
      }
    } catch (Throwable e) {
      try {
        TaskTrace.INSTANCE.getClass();
      } catch (Throwable closeError) {
        e.addSuppressed(closeError);
      }
      // The original error is rethrown after the trace step, with any failure from that step
      // attached as suppressed.
      throw e;
    }
  }
}
