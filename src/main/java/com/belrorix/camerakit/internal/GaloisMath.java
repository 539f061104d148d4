/*
 * Carry-less arithmetic for 128-bit GCM field elements: a 64-bit carry-less multiply, an in-place
 * XOR of 16-byte blocks, and a full field multiply with reduction that combines several 64-bit
 * products.
 */
package com.belrorix.camerakit.internal;

public abstract class GaloisMath {
    // Carry-less 64-bit multiply: operands are split into every fourth bit so integer carries cannot spill into result bits.
    public static long carrylessMultiply(long x, long y) {
        // Each mask keeps the bits in one position class mod 4. x1 times y3 lands in class 0
        // because 1 + 3 = 4.
        long x0 = x & 0x1111111111111111L;
        long x1 = x & 0x2222222222222222L;
        long x2 = x & 0x4444444444444444L;
        long x3 = x & 0x8888888888888888L;
        long y0 = y & 0x1111111111111111L;
        long y1 = y & 0x2222222222222222L;
        long y2 = y & 0x4444444444444444L;
        long y3 = y & 0x8888888888888888L;
        // Example: x = 3 and y = 3 give x0 = y0 = 1 and x1 = y1 = 2. Class 1 gets 1, class 2 gets
        // 2 ^ 2 = 0, and class 4 gets 4, so the result is 5 where ordinary multiplication gives 9.
        return (x0 * y0 ^ x1 * y3 ^ x2 * y2 ^ x3 * y1) & 0x1111111111111111L
                | (x0 * y1 ^ x1 * y0 ^ x2 * y3 ^ x3 * y2) & 0x2222222222222222L
                | (x0 * y2 ^ x1 * y1 ^ x2 * y0 ^ x3 * y3) & 0x4444444444444444L
                | (x0 * y3 ^ x1 * y2 ^ x2 * y1 ^ x3 * y0) & 0x8888888888888888L;
    }

    /**
     * XORs exactly 16 bytes of y into x in place, four per loop pass. Both arrays need at least 16
     * bytes.
     */
    public static void xorBlock(byte[] x, byte[] y) {
        int i = 0;
        do {
            x[i] ^= y[i];
            ++i;
            x[i] ^= y[i];
            ++i;
            x[i] ^= y[i];
            ++i;
            x[i] ^= y[i];
            ++i;
        } while(i < 16);
    }

    /**
     * Same as xorBlock, but reads y starting at yOff, so y needs at least yOff + 16 bytes.
     */
    public static void xorBlockAt(byte[] x, byte[] y, int yOff) {
        int i = 0;
        do {
            x[i] ^= y[yOff + i];
            ++i;
            x[i] ^= y[yOff + i];
            ++i;
            x[i] ^= y[yOff + i];
            ++i;
            x[i] ^= y[yOff + i];
            ++i;
        } while(i < 16);
    }

    // Multiplies two 128-bit field elements (two longs each) and reduces the product; the result replaces yVal.
    public static void multiplyGcmElement(long[] yVal, long[] xVal) {
        long i = yVal[0];
        long j = yVal[1];
        long k = xVal[0];
        long m = xVal[1];
        // A carry-less multiply on bit-reversed operands, reversed back, gives the other half of
        // the 127-bit product. Two multiplies therefore cover each full product.
        long ri = Long.reverse(i);
        long rj = Long.reverse(j);
        long rk = Long.reverse(k);
        long rm = Long.reverse(m);
        long lo = Long.reverse(carrylessMultiply(ri, rk));
        long hi = carrylessMultiply(i, k) << 1;
        long mi = Long.reverse(carrylessMultiply(rj, rm));
        long d = carrylessMultiply(j, m);
        long dShifted = d << 1;
        // The products of (i,k), (j,m) and (i^j, k^m) form a Karatsuba split. The cross term comes
        // from the third product XORed with the other two.
        long mid = Long.reverse(carrylessMultiply(ri ^ rj, rk ^ rm));
        long t = carrylessMultiply(i ^ j, k ^ m) << 1 ^ (mi ^ hi ^ dShifted) ^ (d << 63 ^ d << 58);
        // Shifts by 1, 2 and 7, with 63, 62 and 57 in the other direction, fold the upper half
        // back using the GCM polynomial x^128 + x^7 + x^2 + x + 1 in bit-reflected order.
        yVal[0] = lo ^ (t >>> 2 ^ (t >>> 1 ^ t) ^ t >>> 7);
        yVal[1] = t << 57 ^ (t << 63 ^ t << 62)
                ^ (mid ^ (hi ^ lo ^ mi) ^ (dShifted ^ dShifted >>> 1 ^ dShifted >>> 2 ^ dShifted >>> 7));
    }
}
