/*
 * Moves data from an outbound pipe to its sink. Under the pipe's lock, the pipe's complete bytes
 * are moved into a local buffer, the pending flag is cleared and the queued count is read. The
 * sink write happens outside the lock, and then the count read earlier is subtracted from the
 * queued total.
 */
package com.belrorix.camerakit.internal;

public final class PipeDrainer extends SinkWriteTask {
    public final OutboundPipe pipe;

    public PipeDrainer(OutboundPipe outboundPipe) {
        super(outboundPipe);
        this.pipe = outboundPipe;
        TraceMarker.INSTANCE.getClass();
    }

    @Override // com.belrorix.camerakit.internal.SinkWriteTask
    public final void doWrite() {
        Buffer2 buffer2 = new Buffer2();
        TraceMarker.INSTANCE.getClass();
        try {
            int queued = -1;
            // Move the pending bytes out under the lock, write them outside of it.
            synchronized (this.pipe.lock) {
                OutboundPipe outboundPipe = this.pipe;
                Buffer2 buffer = outboundPipe.buffer;
                // Only completeByteCount bytes are moved, and any remainder stays in the pipe's
                // buffer.
                buffer2.write(buffer.completeByteCount(), buffer);
                OutboundPipe currentPipe = this.pipe;
                currentPipe.writePending = false;
                // The count is read inside the same lock, so bytes queued during the sink write
                // are not subtracted.
                queued = currentPipe.queuedBytes;
            }
            this.pipe.sink.write(buffer2.size, buffer2);
            synchronized (this.pipe.lock) {
                this.pipe.queuedBytes -= queued;
            }
        } catch (Throwable th) {
            // Any failure is rethrown after the trace call, and an error from that call is
            // attached as suppressed.
            try {
                TraceMarker.INSTANCE.getClass();
            } catch (Throwable suppressed) {
                th.addSuppressed(suppressed);
            }
            throw th;
        }
    }
}
