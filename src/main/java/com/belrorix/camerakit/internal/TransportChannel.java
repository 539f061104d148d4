/*
 * Channel contract: open or size a request, read and write payloads (either may throw
 * IOException), flush, close and report connection status.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public interface TransportChannel {

    ByteSource2 open(TransportMessage request);

    TransportReadResult read() throws IOException;

    void flush();

    long size(TransportMessage request);

    void close();

    void write(TransportPayload data) throws IOException;

    RealConnection getStatus();
}
