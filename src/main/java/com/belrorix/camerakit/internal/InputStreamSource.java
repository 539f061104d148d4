/*
 * Adapts a blocking InputStream to the segment-based byte source. Each read copies at most one
 * segment's free space from the stream straight into the sink's writable tail segment. The timeout
 * is checked before every read, and close closes the wrapped stream.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

public final class InputStreamSource implements ByteSource2 {
    public final InputStream source;
    public final Timeout timeout;

    public InputStreamSource(InputStream inputStream, Timeout timeout) {
        this.source = inputStream;
        this.timeout = timeout;
    }

    @Override
    public final long read(long byteCount, Buffer2 sink) {
        try {
            Preconditions2.checkParameter(sink, "sink");
            // A request for zero bytes returns 0 without checking the timeout or touching the
            // stream.
            if (byteCount == 0) {
                return 0;
            }
            if (byteCount >= 0) {
                try {
                    this.timeout.throwIfReached();
                    BufferSegment segment = sink.writableSegment(1);
                    // A read stops at the segment's free space. With limit 8000 and byteCount
                    // 1000, min is 8192 - 8000 = 192.
                    int min = (int) Math.min(byteCount, (long) (8192 - segment.limit));
                    int read = this.source.read(segment.data, segment.limit, min);
                    if (read == -1) {
                        // At end of stream, a tail segment that received no bytes is unlinked from
                        // the sink and recycled, so the sink is not left holding an empty segment.
                        if (segment.pos == segment.limit) {
                            sink.head = segment.pop();
                            SegmentRecycler.recycle(segment);
                        }
                        return -1;
                    }
                    // limit and sink.size are advanced by the same count, which keeps the sink's
                    // total in step with its segments.
                    segment.limit += read;
                    long j = (long) read;
                    sink.size += j;
                    return j;
                } catch (AssertionError e) {
                    Logger logger = OkioLogHolder.log;
                    // Only an AssertionError that has a cause and a message containing
                    // "getsockname failed" becomes an IOException; any other AssertionError is
                    // rethrown unchanged.
                    if (e.getCause() == null || e.getMessage() == null || !e.getMessage().contains("getsockname failed")) {
                        throw e;
                    }
                    throw new IOException(e);
                }
            } else {
                // A negative byteCount is rejected with IllegalArgumentException.
                throw new IllegalArgumentException(LensStringUtils.format(byteCount, "byteCount < 0: ").toString());
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets a checked IOException leave read even though the method signature
            // does not declare it.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public final void close() throws IOException {
        this.source.close();
    }

    @Override
    public final String toString() {
        return "source(" + this.source + ")";
    }

    // rethrows checked exceptions that the overridden signature does not declare
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
