/*
 * A timed task that cancels one pushed stream on a connection: it has the frame source skip
 * errorCode bytes, resets the stream with CANCEL, and drops the stream's pending push request.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class CancelStreamConnectionTask extends TimedOperation {
    public final StreamConnection connection;
    public final int streamId;
    public final FrameSource frameWriter;
    public final int errorCode;

    public CancelStreamConnectionTask(String name, StreamConnection connection, int streamId, FrameSource frameWriter, int errorCode, boolean coalesce) {
        super(name, true);
        this.connection = connection;
        this.streamId = streamId;
        this.frameWriter = frameWriter;
        this.errorCode = errorCode;
    }

    @Override
    public final long measure() {
        try {
            // The callees may throw IOException without declaring it.
            if (false) {
                throw (IOException) null;
            }
            // getClass throws NullPointerException if there is no push observer, before anything
            // is skipped or reset.
            connection.pushObserver.getClass();
            frameWriter.skip(errorCode);
            connection.writer.resetStream(streamId, StreamErrorCode.CANCEL);
            // The pending request is removed while holding the connection's lock.
            synchronized (connection) {
                connection.pendingPushRequests.remove(streamId);
            }
        } catch (IOException e) {
            // Do nothing
        }
        // Returns -1L whether the steps finished or an IOException cut them short.
        return -1L;
    }
}
