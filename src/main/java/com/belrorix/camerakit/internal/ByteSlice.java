/*
 * Public, mutable holder for a byte buffer together with offset, count, length and mark positions;
 * the fields are not checked against each other.
 */
package com.belrorix.camerakit.internal;

public final class ByteSlice {
    public byte[] buffer;
    public int offset;
    public int count;
    public int length;
    public int mark;

    public ByteSlice() {
        // Starts with an empty array rather than null, so code reading buffer.length right after
        // construction sees 0.
        this.buffer = new byte[0];
    }
}
