/*
 * Shares a connection-level send window among active streams and writes their data. flushWindows
 * hands out the window in rounds, writes each stream's allocation and flushes the frame writer if
 * anything was counted. writeData sends at once when both windows allow and otherwise queues into
 * the stream's pending buffer for a later flushWindows.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

public final class FlowControlWriter {
    public final StreamWindow connectionWindow;
    public final Connection connection;
    public final Http2FrameWriter frameWriter;
    public int unacknowledgedBytes;

    public FlowControlWriter(Connection connection, Http2FrameWriter writer) {
        this.connection = connection;
        this.frameWriter = writer;
        unacknowledgedBytes = 65535;
        connectionWindow = new StreamWindow(this, 0, 65535, null);
    }

    public final void flushWindows() {
        int i;
        StreamWindow[] streams = connection.getActiveStreams();
        // Arrays.asList writes through to streams, so the array itself is shuffled and no stream
        // is always served first.
        Collections.shuffle(Arrays.asList(streams));
        int remaining = connectionWindow.window;
        int length = streams.length;
        while (true) {
            int i2 = 0;
            if (length <= 0 || remaining <= 0) {
                break;
            }
            // Each round offers every stream still wanting bytes an equal share, rounded up.
            // Example: 100 left for wants of 10, 200 and 200 gives a share of 34, and they take
            // 10, 34 and 34. The last two move to the front, the share becomes ceil(22/2) = 11,
            // and both take 11, leaving 0.
            int ceil = (int) Math.ceil(((float) remaining) / ((float) length));
            i = 0;
            while (i2 < length && remaining > 0) {
                StreamWindow stream = streams[i2];
                int min = Math.min(remaining, Math.min(Math.max(0, Math.min(stream.window, (int) stream.pendingBuffer.size)) - stream.allocatedBytes, ceil));
                if (min > 0) {
                    stream.allocatedBytes += min;
                    remaining -= min;
                }
                if (Math.max(0, Math.min(stream.window, (int) stream.pendingBuffer.size)) - stream.allocatedBytes > 0) {
                    streams[i] = stream;
                    i++;
                }
                i2++;
            }
            length = i;
        }
        Counter2 counter2 = new Counter2();
        // Walks a fresh active-streams array so every stream writes its allocation and is reset to
        // zero.
        for (StreamWindow stream : this.connection.getActiveStreams()) {
            stream.writeAllocatedBytes(stream.allocatedBytes, counter2);
            stream.allocatedBytes = 0;
        }
        if (counter2.value > 0) {
            try {
                // keeps the IOException catch valid
                if (false) {
                    throw (IOException) null;
                }
                this.frameWriter.flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void writeData(boolean endOfStream, StreamWindow stream, Buffer2 source, boolean flush) {
        Preconditions2.checkParameterIsNotNull(source, "source");
        int min = Math.min(stream.window, stream.writer.connectionWindow.window);
        boolean hasPending = false;
        if (stream.pendingBuffer.size > 0L) {
            hasPending = true;
        }
        int i = (int) source.size;
        if (hasPending || min < i) {
            if (!hasPending && min > 0) {
                stream.write(min, source, false);
            }
            // Pending data is never overtaken. source.size is reread after any partial write, so
            // only what source still holds is queued, and endOfStream is ORed into the pending
            // flag.
            stream.pendingBuffer.writeFrom((int) source.size, source);
            stream.pendingEndOfStream = endOfStream | stream.pendingEndOfStream;
        } else {
            stream.write(i, source, endOfStream);
        }
        if (flush) {
            try {
                // keeps the IOException catch valid
                if (false) {
                    throw (IOException) null;
                }
                this.frameWriter.flush();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
