/*
 * Writes a CANCEL reset for one stream through the connection's writer, then removes that stream
 * id from cancelledStreams while holding the connection lock. An IOException is swallowed and
 * leaves the id in place, and measure always returns -1.
 */
package com.belrorix.camerakit.internal;

import okhttp3.internal.http2.ErrorCode;

import java.io.IOException;
import java.util.List;

/**
 * Sends a cancellation for a stream and removes it from the connection's cancelled streams.
 */
public final class CancelStreamTask extends TimedOperation {
    public final StreamConnection connection;
    public final int streamId;

    public CancelStreamTask(String format, StreamConnection connection, int streamId, List list) {
        super(format, true);
        this.connection = connection;
        this.streamId = streamId;
    }

    @Override
    public long measure() {
        this.connection.listener.getClass();
        try {
            connection.writer.writeReset(streamId, ErrorCode.CANCEL);
            synchronized (connection) {
                connection.cancelledStreams.remove(streamId);
            }
        } catch (IOException ignored) {
        }
        return -1L;
    }
}
