package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.Flushable;

/** Receives bytes: moves {@code byteCount} bytes out of a buffer, flushes and closes. */
public interface ClosableFlushableSink extends Closeable, Flushable {
    void write2(long byteCount, Buffer2 source);

    Timeout getTimeout();

    @Override
    void flush();

    @Override
    void close();
}
