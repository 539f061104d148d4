/*
 * Static helpers for a BufferedInput. read fills a caller's array from the input's buffer and
 * pulls more data from upstream when the buffer is empty. checkTrue turns a false condition into a
 * ParsingException.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public abstract class StreamReader {
    public static int read(BufferedInput input, byte[] bArr, int i, int i2) throws IOException {
        int i3 = 0;
        // Loops until i2 bytes are copied or upstream returns -1, and returns the count copied,
        // which can be less than i2 at end of input.
        while (i3 < i2) {
            int i4 = i + i3;
            int i5 = i2 - i3;
            input.ensureCapacity(i5);
            int i6 = input.length - input.position;
            int i7 = -1;
            // When the buffer is empty, up to the remaining count is read from upstream into the
            // buffer at position and then copied out.
            if (i6 == 0) {
                int c = input.readFromUpstream(input.buffer, input.position, i5, 0, true);
                if (c != -1) {
                    input.length += c;
                    System.arraycopy(input.buffer, input.position, bArr, i4, c);
                    input.position += c;
                    i7 = c;
                }
            } else {
                // For example, with i2 = 10 and 4 bytes buffered, the first pass copies 4 and the
                // next pass pulls up to 6 from upstream.
                i7 = Math.min(i5, i6);
                System.arraycopy(input.buffer, input.position, bArr, i4, i7);
                input.position += i7;
            }
            if (i7 == -1) {
                break;
            }
            i3 += i7;
        }
        return i3;
    }

    public static void checkTrue(String message, boolean condition) throws ParsingException {
        if (!condition) {
            throw new ParsingException(message, null, true, 1);
        }
    }
}
