/*
 * Adapts a buffered source to java.io.InputStream. Reads are served from the source's in-memory
 * buffer, which is refilled from upstream in requests of 8192 bytes only when it is empty. Every
 * method except close and toString first checks the source's closed flag and throws
 * IOException("closed") once it is set; close is handed to the source.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;
import java.io.InputStream;

public final class BufferInputStream extends InputStream {
    public final BufferSource source;

    public BufferInputStream(BufferSource source) {
        this.source = source;
    }

    @Override
    public final int read() throws IOException {
        SourceBuffer buffer;
        if (!source.closed) {
            buffer = source.buffer;
            if (buffer.size == 0L) {
                // Refills only an empty buffer; a -1 from upstream means end of stream and is
                // passed straight back as -1.
                long read = source.upstream.read(8192L, buffer);
                if (read == -1L) return -1;
            }
        } else {
            throw new IOException("closed");
        }
        // Masking to 0..255 turns a byte such as 0xFF into 255, which keeps -1 free to mean end of
        // stream.
        return source.buffer.readByte() & 0xff;
    }

    @Override
    public final int read(byte[] data, int off, int len) throws IOException {
        Preconditions2.checkNotNullParameter(data, "data");
        BufferSource buffer = source;

        SourceBuffer buf;
        if (buffer.closed) {
            throw new IOException("closed");
        } else {
            // Checks off and len against the array length before any upstream read is attempted.
            Checks.checkOffsetAndCount(data.length, off, len);
            buf = source.buffer;
            if (buf.size == 0L) {
                long read = source.upstream.read(8192L, buf);
                if (read == -1L) {
                    return -1;
                }
            }
        }

        // At most one upstream refill happens per call, before this copy from the buffer.
        return source.buffer.read(off, len, data);
    }

    @Override
    public final int available() throws IOException {
        BufferSource buffer = source;
        if (buffer.closed) {
            throw new IOException("closed");
        } else {
            // Reports only bytes already buffered and never reads upstream; the long size is
            // clamped to Integer.MAX_VALUE before the int cast.
            return (int) Math.min(source.buffer.size, Integer.MAX_VALUE);
        }
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public final String toString() {
        return source + ".inputStream()";
    }
}
