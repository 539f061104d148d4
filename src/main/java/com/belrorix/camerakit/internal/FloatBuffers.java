/*
 * Copies a float array into a direct, native-order FloatBuffer with four bytes per float, then
 * rewinds it to position 0 so a reader starts at the first value; three floats take 12 bytes.
 */
package com.belrorix.camerakit.internal;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class FloatBuffers {
    public static final FloatBuffer toFloatBuffer(float[] array) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer asFloatBuffer = byteBuffer.asFloatBuffer();
        Preconditions2.checkNotNullExpressionValue(asFloatBuffer, "byteBuffer.asFloatBuffer()");
        asFloatBuffer.put(array);
        ((Buffer) asFloatBuffer).position(0);
        return asFloatBuffer;
    }
}
