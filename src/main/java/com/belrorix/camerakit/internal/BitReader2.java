/*
 * Bit-level reader over a byte array whose cursor is a byte position plus a bit offset within that
 * byte. Each read moves the cursor forward and calls checkBounds, which throws
 * IllegalStateException once the cursor has passed the limit.
 */
package com.belrorix.camerakit.internal;

// Reads values bit by bit from a byte array, most significant bit first.
public final class BitReader2 {
    public byte[] buffer;
    public int limit;
    public int bytePosition;
    public int bitPosition;

    public BitReader2() {
        buffer = new byte[0];
    }

    public BitReader2(byte[] content) {
        buffer = content;
        limit = content.length;
    }

    /**
     * Returns bitsLeft bits, first bit highest. For example, with bitPosition 6 and bitsLeft 4,
     * the loop places the low 2 bits of the current byte at bits 3..2, and the next line adds the
     * top 2 bits of the following byte.
     */
    public final int readBits(int bitsLeft) {
        if (bitsLeft == 0) {
            return 0;
        }
        bitPosition += bitsLeft;
        int bits = 0;
        while (bitPosition > 8) {
            bitPosition -= 8;
            bits |= (buffer[bytePosition++] & 255) << bitPosition;
        }
        bits |= (buffer[bytePosition] & 255) >> (8 - bitPosition);
        // The mask keeps only the low bitsLeft bits, dropping bits of the first byte that earlier
        // reads already consumed.
        bits &= -1 >>> (32 - bitsLeft);
        // A read that ends exactly on a byte boundary moves on to the next byte, so bitPosition
        // stays in 0..7.
        if (bitPosition == 8) {
            bitPosition = 0;
            bytePosition++;
        }
        checkBounds();
        return bits;
    }

    public final void checkBounds() {
        // Sitting exactly at limit is allowed only at bit 0, which means every byte has been
        // consumed.
        if (bytePosition < 0 || bytePosition > limit || (bytePosition == limit && bitPosition != 0)) {
            throw new IllegalStateException();
        }
    }

    public final boolean readBit() {
        boolean result = (buffer[bytePosition] & (128 >> bitPosition)) != 0;
        bitPosition++;
        if (bitPosition == 8) {
            bitPosition = 0;
            bytePosition++;
        }
        checkBounds();
        return result;
    }
}
