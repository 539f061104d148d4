/*
 * Gives byte-based digests value semantics: equality by byte content, a hash from the leading
 * bytes in little-endian order, and lowercase hex text. All three methods reach the bytes by
 * casting to ByteHashDigest, so any other subclass fails with ClassCastException.
 */
package com.belrorix.camerakit.internal;

public abstract class HashDigest {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    @Override
    public final boolean equals(Object object) {
        boolean result = false;
        if ((object instanceof HashDigest)) {
            HashDigest that = (HashDigest) object;
            byte[] thisBytes = ((ByteHashDigest)this).bytes;
            int thisBitLength = thisBytes.length * 8;
            byte[] thatBytes = ((ByteHashDigest)that).bytes;
            if (thisBitLength == thatBytes.length * 8) {
                int equal;
                if (thisBytes.length != thatBytes.length) {
                    equal = 0;
                } else {
                    equal = 1;
                    // Visits every byte instead of stopping at the first difference.
                    for (int i = 0; i < thisBytes.length; i++) {
                        // Any mismatch clears equal to 0, and nothing sets it back to 1.
                        equal &= thisBytes[i] == thatBytes[i] ? 1 : 0;
                    }
                }
                if (equal != 0) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public final int hashCode() {
        byte[] bytes = ((ByteHashDigest)this).bytes;
        int val;
        if (bytes.length * 8 >= 32) {
            boolean condition = bytes.length >= 4;
            int val2 = bytes.length;
            if (!condition) {
                throw new IllegalStateException(LenientFormatter.format("HashCode#asInt() requires >= 4 bytes (it only has %s bytes).", Integer.valueOf(val2)));
            }

            // Only the first four bytes count, with the first byte lowest: bytes 01 02 03 04 give
            // 0x04030201.
            val = bytes[0] & 255 | (bytes[1] & 255) << 8 | (bytes[2] & 255) << 16 | (bytes[3] & 255) << 24;
        } else {
            // Digests shorter than four bytes pack every byte the same way: bytes 01 02 give
            // 0x0201, which is 513.
            val = bytes[0] & 255;

            for(int i = 1; i < bytes.length; ++i) {
                val |= (bytes[i] & 255) << i * 8;
            }
        }

        return val;
    }

    @Override
    public final String toString() {
        byte[] bytes = ((ByteHashDigest)this).bytes;
        // Each byte becomes exactly two characters, so the capacity is exact.
        StringBuilder sb = new StringBuilder(2 * bytes.length);

        for (byte b : bytes) {
            // b >> 4 sign-extends negative bytes, and & 15 then keeps just the high nibble. Byte
            // 0xAB (-85) gives -6 & 15 = 10, which is 'a', and -85 & 15 = 11, which is 'b'.
            sb.append(HEX_DIGITS[b >> 4 & 15]).append(HEX_DIGITS[b & 15]);
        }

        return sb.toString();
    }
}
