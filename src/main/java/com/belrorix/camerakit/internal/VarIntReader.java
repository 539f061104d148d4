/*
 * Reads variable-length unsigned integers using peeks only. The leading zero bits of the first
 * byte give the count of following bytes, and bytesRead adds up each value's length across calls.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class VarIntReader {
    public int bytesRead;
    public final BitReader buffer = new BitReader(8);

    /**
     * Returns Long.MIN_VALUE when the first byte is zero, since such a byte has no marker bit.
     * Example: bytes 0x41 0x02 give mask 0x40 and one extra byte, so value 1 becomes (1 << 8) + 2
     * = 258.
     */
    public final long readVarInt(DefaultExtractorInput input) throws IOException {
        BitReader buffer = this.buffer;
        byte[] data = buffer.data;
        int index = 0;
        input.peekFully(data, 0, 1, false);
        int firstByte = buffer.data[0] & 0xff;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        // The number of leading zero bits gives the number of extra bytes.
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        long value = firstByte & ~mask;
        // The extra bytes land in data[1..extraBytes]. A nonzero first byte limits extraBytes to
        // 7, which fits in the 8-byte buffer.
        input.peekFully(buffer.data, 1, extraBytes, false);
        while (index < extraBytes) {
            byte[] bytes = buffer.data;
            // index is advanced before the read, so the loop starts at data[1] and skips the first
            // byte already folded into value.
            index++;
            value = (bytes[index] & 0xff) + (value << 8);
        }
        bytesRead = extraBytes + 1 + bytesRead;
        return value;
    }
}
