/*
 * Chooses at class load the encoder in IMPL: the Unsafe-based one only when both unsafe access
 * flags hold and the platform is not Android, and the safe one otherwise. encodedLength counts
 * encoded bytes without encoding, and isValidUtf8 delegates to the chosen encoder's scan and
 * accepts only a result of 0.
 */
package com.belrorix.camerakit.internal;

public abstract class Utf8 {
    public static final Utf8Encoder IMPL = PlatformSupport.unsafeArrayAccess && PlatformSupport.unsafeMemoryAccess && !PlatformCheck.isAndroid() ? new UnsafeUtf8Encoder() : new SafeUtf8Encoder();

    // Packs the bytes of an unfinished sequence, or -1 when one of them is malformed.
    public static int incompleteState(int byte1, int byte2, int byte3) {
        // Bytes are signed: -12 is 0xF4, the highest valid lead byte, and -65 is 0xBF, the highest
        // continuation byte, so any larger value fails; the three are XORed into one int at shifts
        // 0, 8 and 16.
        return byte1 <= -12 && byte2 <= -65 && byte3 <= -65 ? byte1 ^ byte2 << 8 ^ byte3 << 16 : -1;
    }

    // Number of bytes the string takes when encoded as UTF-8.
    public static int encodedLength(String text) {
        int length = text.length();
        int extra = 0;
        int index;
        // Skips the ASCII prefix, which costs one byte per char and is already counted in total.
        for (index = 0; index < length && text.charAt(index) < '\u0080'; index++) {}
        int total = length;
        while (index < length) {
            char ch = text.charAt(index);
            if (ch < '\u0800') {
                // 127 - ch is negative exactly when ch is at least 0x80, so the shift adds 1 for a
                // two-byte char and 0 for ASCII; e.g. 0xE9 adds 1.
                total += 127 - ch >>> 31;
                index++;
                continue;
            }
            int fullLength = text.length();
            for (; index < fullLength; index++) {
                char current = text.charAt(index);
                if (current < '\u0800') {
                    extra += 127 - current >>> 31;
                } else {
                    // Chars from 0x800 up take three bytes, two more than counted; a valid
                    // surrogate pair adds 2 and skips its low half, giving 4 bytes with its two
                    // chars, while a lone surrogate has a code point below 65536 and throws.
                    extra += 2;
                    if ('\ud800' <= current && current <= '\udfff') {
                        if (Character.codePointAt(text, index) < 65536) {
                            throw new InvalidSurrogateException(index, fullLength);
                        }
                        index++;
                    }
                }
            }
            total += extra;
            break;
        }
        // total only grows, so a value below length means the int wrapped; the message adds 2^32
        // to show the real count.
        if (total < length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (total + 4294967296L));
        }
        return total;
    }

    public static boolean isValidUtf8(int start, int end, byte[] bArr) {
        return IMPL.scan(start, end, bArr) == 0;
    }
}
