/*
 * Adapts a Buffer2 sink as an OutputStream. Writes pass offset and length first and the array
 * last, and a single-byte write keeps only the low eight bits.
 */
package com.belrorix.camerakit.internal;

import java.io.OutputStream;

public final class ProtoOutputStream extends OutputStream {
    public final Buffer2 sink;

    @Override
    public final void write(int i) {
        byte[] bArr = {(byte) i};

        sink.writeBytes(0, 1, bArr);
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {

        sink.writeBytes(i, i2, bArr);
    }


    public ProtoOutputStream(Buffer2 x) {
        this.sink = x;
    }
}
