/*
 * A Runnable template that calls doWrite only when the sink has an output. A missing output is
 * turned into an IOException, and any Exception from either case goes to the sink's error handler
 * instead of propagating out of run.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public abstract class SinkWriteTask implements Runnable {
    public final SinkState sink;

    public SinkWriteTask(SinkState sink) {
        this.sink = sink;
    }

    public abstract void doWrite();

    @Override
    public final void run() {
        SinkState sink = this.sink;
        try {
            if (sink.output != null) {
                doWrite();
            } else {
                // Thrown so that a missing output is reported through the same handler as a failed
                // write.
                throw new IOException("Unable to perform write due to unavailable sink.");
            }
        } catch (Exception e) {
            sink.errorHandler.reportError(e);
        }
    }
}
