/*
 * OutputStream that discards every byte written; the array overloads still throw
 * NullPointerException on a null array, while offset and length are never checked.
 */
package com.belrorix.camerakit.internal;

import java.io.OutputStream;

public final class NullOutputStream2 extends OutputStream {
    @Override
    public final void write(int i) {
    }

    @Override
    public final void write(byte[] bArr) {
        bArr.getClass();
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
