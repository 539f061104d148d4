/*
 * Immutable frame holding a width, a height and a ByteBuffer, with equality and hash over all
 * three fields.
 */
package com.belrorix.camerakit.internal;

import java.nio.ByteBuffer;

public final class Nv21Frame extends BaseMarker {

    public final ByteBuffer buffer;
    public final int width;
    public final int height;

    public Nv21Frame(int width, int height, ByteBuffer buffer) {
        super();
        // A null buffer is rejected here, so equals and hashCode can dereference it later.
        Preconditions2.checkNotNullParameter(buffer, "buffer");
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public final ByteBuffer getBuffer() {
        return buffer;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Nv21Frame)) {
            return false;
        }
        Nv21Frame nv21Frame = (Nv21Frame) other;
        ByteBuffer maskBuffer = nv21Frame.buffer;
        if (!Preconditions2.areEqual(this.buffer, maskBuffer)) return false;
        if (this.width != nv21Frame.width) return false;
        // Buffer, width and height must all match for two frames to be equal.
        return this.height == nv21Frame.height;
    }

    @Override
    public final int hashCode() {
        // ByteBuffer.hashCode depends on the remaining bytes, so moving the buffer's position or
        // changing its contents changes this hash.
        int hash31 = buffer.hashCode() * 31;
        int hash1 = HashCodes.combine(width, hash31);
        return Integer.hashCode(height) + hash1;
    }

    public final String toString() {
        return "NV21Frame(buffer=" + buffer + ", width=" + width + ", height=" + height + ')';
    }
}
