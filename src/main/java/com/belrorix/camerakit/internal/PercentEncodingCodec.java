/*
 * Escapes strings into bytes and back. serialize writes UTF-8 and escapes each byte outside the
 * printable range, plus 37 ('%'), as three bytes. deserialize undoes this and decodes UTF-8. Both
 * return without copying when no byte needs work.
 */
package com.belrorix.camerakit.internal;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class PercentEncodingCodec implements Serializer {

    @Override
    public final byte[] serialize(Serializable serializable) {
        byte[] bytes = ((String) serializable).getBytes(Charsets.UTF_8);
        int i = 0;
        while (i < bytes.length) {
            byte b = bytes[i];
            // Bytes are signed, so every UTF-8 byte at or above 0x80 is negative, falls below 32
            // and is escaped.
            if (b < 32 || b >= 126 || b == 37) {
                // The buffer covers the worst case: for 5 bytes with the first escape at index 2
                // it holds 2 + 3*3 = 11 bytes, and copyOf trims the rest.
                byte[] bArr = new byte[(((bytes.length - i) * 3) + i)];
                if (i != 0) {
                    System.arraycopy(bytes, 0, bArr, 0, i);
                }
                int j = i;
                while (i < bytes.length) {
                    byte b2 = bytes[i];
                    if (b2 < 32 || b2 >= 126 || b2 == 37) {
                        bArr[j] = 37;
                        byte[] bArr2 = HEX_DIGITS;
                        // Masking with 15 keeps each HEX_DIGITS index in 0 to 15, even for
                        // negative bytes.
                        bArr[j + 1] = bArr2[(b2 >> 4) & 15];
                        bArr[j + 2] = bArr2[b2 & 15];
                        j += 3;
                    } else {
                        bArr[j] = b2;
                        j++;
                    }
                    i++;
                }
                return Arrays.copyOf(bArr, j);
            }
            i++;
        }
        return bytes;
    }

    @Override
    public final Object deserialize(byte[] bytes) {
        int i = 0;
        while (i < bytes.length) {
            byte b = bytes[i];
            // A '%' with fewer than two bytes after it does not start decoding.
            if (b >= 32 && b < 126 && (b != 37 || i + 2 >= bytes.length)) {
                i++;
            } else {
                ByteBuffer allocate = ByteBuffer.allocate(bytes.length);
                int i2 = 0;
                while (i2 < bytes.length) {
                    if (bytes[i2] == 37 && i2 + 2 < bytes.length) {
                        try {
                            allocate.put((byte) Integer.parseInt(new String(bytes, i2 + 1, 2, Charsets.ASCII), 16));
                            i2 += 3;
                            continue;
                        } catch (NumberFormatException unused) {
                        }
                    }
                    // This line is also reached when the two bytes after a '%' are not hex, so
                    // that '%' is kept as a literal byte.
                    allocate.put(bytes[i2]);
                    i2++;
                }
                return new String(allocate.array(), 0, allocate.position(), Charsets.UTF_8);
            }
        }
        // This constructor puts each byte in the low half of a char and sets the high half to
        // zero.
        return new String(bytes, 0);
    }

    public static final byte[] HEX_DIGITS = {};
}
