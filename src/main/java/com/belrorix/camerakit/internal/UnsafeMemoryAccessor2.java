/*
 * An UnsafeBase accessor whose byte and boolean accesses go through PlatformSupport helpers chosen
 * by the platform's byte order. Floats and doubles are stored as their raw bit patterns through
 * the inherited int and long accessors, and the accessor reports that unsafe array operations are
 * unavailable.
 */
package com.belrorix.camerakit.internal;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeBase {
    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }

    // Single-byte access goes through the helper matching the platform's byte order.
    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (PlatformSupport.IS_BIG_ENDIAN) {
            PlatformSupport.putByteBigEndian(obj, j, b);
        } else {
            PlatformSupport.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        // The double is stored as its IEEE bit pattern, so 1.0 becomes the long
        // 0x3FF0000000000000.
        putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        // 1.0f is stored as the int 0x3F800000.
        putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (PlatformSupport.IS_BIG_ENDIAN) {
            // true is stored as the byte 1 and false as 0.
            PlatformSupport.putByteBigEndian(obj, j, z ? (byte) 1 : 0);
        } else {
            PlatformSupport.putByteLittleEndian(obj, j, z ? (byte) 1 : 0);
        }
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        if (PlatformSupport.IS_BIG_ENDIAN) {
            // Any non-zero byte reads back as true, not just 1.
            if (PlatformSupport.getByteBigEndian(obj, j) != 0) {
                return true;
            }
            return false;
        } else if (PlatformSupport.getByteLittleEndian(obj, j) != 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final byte getByte(Object obj, long j) {
        if (PlatformSupport.IS_BIG_ENDIAN) {
            return PlatformSupport.getByteBigEndian(obj, j);
        }
        return PlatformSupport.getByteLittleEndian(obj, j);
    }

    @Override
    public final double getDouble(Object obj, long j) {
        // Reading reverses the store, so a long holding 0x3FF0000000000000 reads back as 1.0.
        return Double.longBitsToDouble(getLong(obj, j));
    }

    @Override
    public final float getFloat(Object obj, long j) {
        return Float.intBitsToFloat(getInt(obj, j));
    }

    @Override
    public final boolean hasUnsafeArrayOperations() {
        // Always false, whatever the platform's byte order.
        return false;
    }
}
