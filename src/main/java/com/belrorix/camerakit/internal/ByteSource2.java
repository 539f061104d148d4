package com.belrorix.camerakit.internal;

import java.io.Closeable;

/**
 * Provides bytes for sequential reads.
 */
public interface ByteSource2 extends Closeable {
    /**
     * Timeout instance of this source.
     */
    Timeout timeout();

    /**
     * Reads up to {@code byteCount} bytes from this into the {@code sink} buffer.
     *
     * @param byteCount of bytes to copy.
     * @param sink to copy bytes into.
     */
    long read(long byteCount, Buffer2 sink);
}
