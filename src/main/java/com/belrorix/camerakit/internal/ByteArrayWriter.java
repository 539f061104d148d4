/*
 * Copies length bytes from the buffer at offset into the byte array passed as value, then returns
 * offset advanced by length.
 */
package com.belrorix.camerakit.internal;

public final class ByteArrayWriter implements Marker4 {
    @Override
    public final int read(ReadableBuffer buffer, int length, Object value, int offset) {
        buffer.readBytes(offset, length, (byte[]) value);
        return offset + length;
    }
}
