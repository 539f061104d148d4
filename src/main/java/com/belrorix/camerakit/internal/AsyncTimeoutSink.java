/*
 * Wraps an OutputStreamSink so that each write, flush and close runs inside a SocketTimeoutCloser
 * window. Each call runs between enter() and exit(), and exit() returns true when the timeout
 * fired. Writes are cut into chunks that end on buffer-segment boundaries, and each chunk gets its
 * own window. When the timeout fired, an IOException, or a call that finished late, becomes the
 * closer's timeout exception. Checked exceptions leave every method unchecked through sneakyThrow.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class AsyncTimeoutSink implements ClosableFlushableSink {
    /**
     * A chunk keeps adding whole segments until it reaches this many bytes, so a chunk can go past
     * 65536 by less than one segment.
     */
    private static final long TIMEOUT_WRITE_SIZE = 65536L;

    public final OutputStreamSink sink;
    public final SocketTimeoutCloser timeout;

    public AsyncTimeoutSink(SocketTimeoutCloser timeout, OutputStreamSink sink) {
        this.timeout = timeout;
        this.sink = sink;
    }

    @Override
    public void write2(long byteCount, Buffer2 source) {
        try {
            // Validates byteCount against the source buffer's size before anything is written.
            Buffer2.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0) {
                // Count how many bytes to write. This loop guarantees we split on a segment boundary.
                long toWrite = 0L;
                BufferSegment s = source.head;
                Preconditions2.checkNotNull(s);
                // Example: with 8192-byte segments and byteCount 100000, eight segments bring
                // toWrite to 65536 and this loop stops; the outer loop then handles the remaining
                // 34464 bytes.
                while (toWrite < TIMEOUT_WRITE_SIZE) {
                    int segmentSize = s.limit - s.pos;
                    toWrite += segmentSize;
                    // Once the running total covers byteCount, the chunk is capped to it, so the
                    // last chunk never asks for more than was requested.
                    if (toWrite >= byteCount) {
                        toWrite = byteCount;
                        break;
                    }
                    s = s.next;
                    Preconditions2.checkNotNull(s);
                }

                // Emit one write. Only this section is subject to the timeout.
                timeout.enter();
                try {
                    try {
                        // Lets the IOException handler below compile, as write2 does not declare it.
                        if (false) {
                            throw (IOException) null;
                        }
                        sink.write2(toWrite, source);
                    } catch (IOException e) {
                        // If the timeout fired while the write was blocked, the IOException is
                        // wrapped in a timeout exception; otherwise it is rethrown unchanged.
                        throw timeout.exit() ? SocketTimeoutCloser.newTimeoutException(e) : e;
                    }
                } catch (Throwable e) {
                    // Any Throwable from the write, including the one rethrown above, exits the
                    // timeout window before it propagates.
                    timeout.exit();
                    throw e;
                }
                // A write that succeeded but finished after the deadline still fails, with a
                // timeout exception that has no cause.
                if (timeout.exit()) {
                    throw SocketTimeoutCloser.newTimeoutException(null);
                }
                // A chunk is subtracted only after its write returns; the loop ends when byteCount
                // reaches zero.
                byteCount -= toWrite;
            }
        } catch (Throwable t) {
            // Lets IOExceptions escape although write2 declares no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    @Override
    public Timeout getTimeout() {
        return timeout;
    }

    @Override
    public void flush() {
        // Uses the same enter/exit pattern as one write chunk, applied directly to the underlying
        // stream; close below does the same.
        try {
            timeout.enter();
            try {
                try {
                    sink.stream.flush();
                } catch (IOException e) {
                    throw timeout.exit() ? SocketTimeoutCloser.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            if (timeout.exit()) {
                throw SocketTimeoutCloser.newTimeoutException(null);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void close() {
        try {
            timeout.enter();
            try {
                try {
                    sink.stream.close();
                } catch (IOException e) {
                    throw timeout.exit() ? SocketTimeoutCloser.newTimeoutException(e) : e;
                }
            } catch (Throwable e) {
                timeout.exit();
                throw e;
            }
            if (timeout.exit()) {
                throw SocketTimeoutCloser.newTimeoutException(null);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public String toString() {
        return "AsyncTimeout.sink(" + sink + ")";
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged;
        // the return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
