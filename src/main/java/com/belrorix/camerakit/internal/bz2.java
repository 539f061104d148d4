/*
 * Closeable, flushable contract that takes a byte count and an rz1 source in I0 and supplies a vg0
 * from a().
 */
package com.belrorix.camerakit.internal;

import java.io.Closeable;
import java.io.Flushable;

public interface bz2 extends Closeable, Flushable
{
    void I0(long byteCount, rz1 source);

    vg0 a();

    @Override
    void close();

    @Override
    void flush();
}
