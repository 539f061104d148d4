/*
 * Reads the payload of an HTTP/2 header block that continues across CONTINUATION frames from a
 * BufferedSource. read serves bytes from the current frame until left reaches zero. It then skips
 * padding and returns -1 if END_HEADERS was set. Otherwise it parses the next 9-byte frame header,
 * which must be a CONTINUATION frame on the same stream. The public fields keep the current
 * frame's state between calls.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Http2ContinuationSource implements ByteSource2 {
    public int flags;
    public int left;
    public int length;
    public int padding;
    public int streamId;
    public final BufferedSource source;

    @Override
    public final void close() {
    }

    public Http2ContinuationSource(BufferedSource source) {
        Preconditions2.checkNotNullParameter(source, "source");
        this.source = source;
    }

    @Override
    public final long read(long byteCount, Buffer2 buffer2) {
        try {
            Preconditions2.checkNotNullParameter(buffer2, "sink");
            int left;
            BufferedSource bufferedSource;
            // Once the current frame is consumed, read the next CONTINUATION frame header.
            while (true) {
                left = this.left;
                bufferedSource = this.source;
                if (left != 0) {
                    break;
                }
                // Padding of the finished frame is skipped before the next header, and padding is
                // reset so it is not skipped twice.
                bufferedSource.skip(this.padding);
                this.padding = 0;
                // Flag 0x4 is END_HEADERS: the header block is complete, so -1 reports the end of
                // data.
                if ((this.flags & 4) != 0) {
                    return -1L;
                }
                int previousStreamId = this.streamId;
                byte[] emptyBytes = Util.EMPTY_BYTES;
                bufferedSource.require(1L);
                Buffer2 buffer = bufferedSource.buffer;
                // The 24-bit length is read big-endian one byte at a time, so bytes 00 01 00 give
                // 256.
                int high = (buffer.readByte() & 0xff) << 16;
                bufferedSource.require(1L);
                int highMiddle = high | (buffer.readByte() & 0xff) << 8;
                bufferedSource.require(1L);
                // length keeps the full frame size for logging, while left counts down as bytes
                // are read.
                this.length = this.left = highMiddle | buffer.readByte() & 0xff;
                bufferedSource.require(1L);
                int type = buffer.readByte() & 0xff;
                bufferedSource.require(1L);
                this.flags = buffer.readByte() & 0xff;
                Logger logger = Http2Log.LOGGER;
                if (logger.isLoggable(Level.FINE)) {
                    Http2Names http2Names = Http2Frames.NAMES;
                    logger.fine(Http2Frames.format(this.streamId, this.length, type, this.flags, true));
                }
                bufferedSource.require(4L);
                // HTTP/2 reserves the top bit of the stream id, so it is masked off.
                int streamId = this.streamId = buffer.readInt() & Integer.MAX_VALUE;
                // The whole header is consumed and logged before these checks, so an unexpected
                // frame type or a changed stream fails with IOException.
                if (type != 9) {
                    throw new IOException(type + " != TYPE_CONTINUATION");
                }
                if (streamId != previousStreamId) {
                    throw new IOException("TYPE_CONTINUATION streamId changed");
                }
            }

            // Each call reads at most 8192 bytes and never past the current frame, so a 20000-byte
            // frame takes at least three reads: 8192, 8192 and 3616.
            long read = bufferedSource.read(Math.min(8192L, left), buffer2);
            if (read == -1L) {
                return -1L;
            }
            this.left -= (int) read;
            return read;
        } catch (Throwable thrown) {
            // Checked IOExceptions from the loop pass through sneakyThrow unchanged, even though
            // read declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        // The timeout comes from the source that the BufferedSource wraps.
        return this.source.source.timeout();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
