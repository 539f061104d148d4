/*
 * Batches writes in a Buffer2 and hands only complete segments to the wrapped sink after each
 * write, keeping any partial tail until flush or close. Every write path and flush first checks
 * closed and throws IllegalStateException once it is set. close pushes the remaining bytes and
 * closes the sink even if that push failed, then rethrows the first failure.
 */
package com.belrorix.camerakit.internal;

import java.nio.ByteBuffer;

/**
 * Collects writes in an internal {@link #buffer} and passes them on to the wrapped
 * {@link ClosableFlushableSink} when {@link #emitCompleteSegments()} finds complete segments.
 */
public final class BufferedSinkWrapper implements TextWritableByteChannel {
    public final ClosableFlushableSink sink;
    public final Buffer2 buffer;
    /**
     * Set only by close, and set even when close throws, so a second close does nothing.
     */
    public boolean closed;

    public BufferedSinkWrapper(ClosableFlushableSink sink) {
        Preconditions2.checkNotNullParameter(sink, "sink");
        this.sink = sink;
        this.buffer = new Buffer2();
    }

    @Override
    public void write2(long source0, Buffer2 source) {
        Preconditions2.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            // Moves source0 bytes from source into the internal buffer before emitting.
            this.buffer.write2(source0, source);
            this.emitCompleteSegments();
        }
    }

    @Override
    public void flush() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            // Sends any partial tail that emitCompleteSegments held back; skipped when the buffer
            // is empty.
            if (this.buffer.size > 0L) {
                this.sink.write2(this.buffer.size, this.buffer);
            }

            // The sink is flushed even when nothing was buffered.
            this.sink.flush();
        }
    }

    @Override
    public Timeout getTimeout() {
        return this.sink.getTimeout();
    }

    @Override
    public void close() {
        try {
            if (!this.closed) {
                Throwable thrown = null;

                // A failed write is kept so that the sink still gets closed; if both steps fail,
                // the write's error is the one rethrown.
                try {
                    if (this.buffer.size > 0L) {
                        this.sink.write2(this.buffer.size, this.buffer);
                    }
                } catch (Throwable e) {
                    thrown = e;
                }

                try {
                    this.sink.close();
                } catch (Throwable e) {
                    if (thrown == null) {
                        thrown = e;
                    }
                }

                // Marked closed before rethrowing, so a failed close is not retried.
                this.closed = true;
                if (thrown != null) {
                    throw thrown;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean isOpen() {
        return !this.closed;
    }

    @Override
    public int write(ByteBuffer source) {
        Preconditions2.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            int result = this.buffer.write(source);
            this.emitCompleteSegments();
            return result;
        }
    }

    @Override
    public TextWritableByteChannel appendText(String string) {
        Preconditions2.checkNotNullParameter(string, "string");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            Buffer2 target = this.buffer;
            int length = string.length();
            // Encodes the whole string, from index 0 up to its length, as UTF-8.
            target.writeUtf8(0, length, string);
            return this.emitCompleteSegments();
        }
    }

    public void writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.writeInt(i);
            this.emitCompleteSegments();
        }
    }

    /**
     * Writes the low 16 bits big-endian into a segment asked to have room for two bytes; e.g.
     * 0x1234 stores 0x12 then 0x34. size is updated by hand because the buffer's own write methods
     * are bypassed.
     */
    public void writeShort(int s) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            Buffer2 target = this.buffer;
            BufferSegment segment = target.writableSegment(2);
            int limit = segment.limit;
            byte[] data = segment.data;
            // Big-endian: high byte first
            data[limit] = (byte) (s >>> 8 & 0xff);
            data[limit + 1] = (byte) (s & 0xff);
            segment.limit = limit + 2;
            target.size += 2L;
            this.emitCompleteSegments();
        }
    }

    public void writeByte(int b) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.writeByte(b);
            this.emitCompleteSegments();
        }
    }

    public void writeBytes(byte[] bytes) {
        Preconditions2.checkNotNullParameter(bytes, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.writeBytes(0, bytes.length, bytes);
            this.emitCompleteSegments();
        }
    }

    public BufferedSinkWrapper emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            // Only bytes counted by completeSegmentByteCount are forwarded; the rest stay
            // buffered.
            long byteCount = this.buffer.completeSegmentByteCount();
            if (byteCount > 0L) {
                this.sink.write2(byteCount, this.buffer);
            }

            return this;
        }
    }

    @Override
    public String toString() {
        return "buffer(" + this.sink + ')';
    }

    /**
     * Throws the given throwable unchanged, checked or not, through an unchecked generic cast; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
