/*
 * Task that writes one window update of the stored increment for one stream through the
 * connection's writer. If the write throws IOException, the task closes the connection with
 * PROTOCOL_ERROR codes and the exception instead of rethrowing it.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class WindowUpdateTask extends TimedOperation {
    public final FramedConnection connection;
    public final int streamId;
    public final long increment;

    public WindowUpdateTask(String name,
                     FramedConnection connection,
                     int streamId,
                     long increment) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final long measure() {
        try {
            this.connection.writer.windowUpdate(this.streamId, this.increment);
        } catch (IOException e) {
            this.connection.close(StreamErrorCode.PROTOCOL_ERROR, StreamErrorCode.PROTOCOL_ERROR, e);

        }
        // Returns -1 whether the write succeeded or failed.
        return -1;
    }
}
