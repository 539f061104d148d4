/*
 * Multiplies a 16-byte block in place by a fixed field element using byte-indexed lookup tables of
 * two longs each.
 */
package com.belrorix.camerakit.internal;

public final class GhashMultiplier {

    public long[][] precomputedTables;

    public byte[] hashSubKey;

    public final void multiplyH(byte[] z) {
        // Byte 15 is processed first, so z needs at least 16 bytes; each byte, masked to 0 to 255,
        // picks one of 256 tables.
        long[] table = precomputedTables[z[15] & 0xff];
        long z0 = table[0];
        long z1 = table[1];

        for (int i = 14; i >= 0; --i) {
            table = precomputedTables[z[i] & 0xff];

            // carry holds the low byte about to be shifted out; XORing it back at shifts 0, 1, 2
            // and 7 reduces it into the field.
            long carry = z1 << 56;
            // Shift right by 8 bits
            long tmp1 = z0 >>> 8;
            long tmp2 = z1 >>> 8 | (z0 << 56);
            // Reduction for those bits that shifted out of the field
            tmp1 ^= carry;
            tmp1 ^= (carry >>> 1);
            tmp1 ^= (carry >>> 2);
            tmp1 ^= (carry >>> 7);

            z0 = tmp1 ^ table[0];
            z1 = tmp2 ^ table[1];
        }

        ByteReader.putLong(z0, z, 0);
        ByteReader.putLong(z1, z, 8);
    }

}
