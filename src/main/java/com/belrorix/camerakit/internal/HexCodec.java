/*
 * Converts between bytes and hex text over a 16-character alphabet. Encoding reads a 512-entry
 * lookup table that the constructor fills once. Decoding combines each character pair into one
 * byte through the alphabet.
 */
package com.belrorix.camerakit.internal;

import java.io.IOException;

public final class HexCodec extends RadixEncoding {
    /**
     * Slots 0 to 255 hold the high-nibble character for that byte value, and slots 256 to 511 hold
     * the low-nibble character.
     */
    public final char[] hexChars = new char[512];

    public HexCodec(EncodingAlphabet alphabet) {
        super(alphabet, null);
        if (alphabet.chars.length != 16) {
            throw new IllegalArgumentException();
        } else {
            for(int i = 0; i < 256; ++i) {
                this.hexChars[i] = alphabet.chars[i >>> 4];
                // Example: for i = 0x3C (60), slot 60 gets chars[3] and slot 60 | 256 = 316 gets
                // chars[12].
                this.hexChars[i | 256] = alphabet.chars[i & 15];
            }

        }
    }

    @Override
    public final int decodeTo(byte[] dst, CharSequence src) throws ResponseParseException {
        int len = src.length();
        // Odd lengths are rejected before any byte is written. Otherwise the result is len / 2, so
        // "0a1f" writes 2 bytes, and dst must have room for that many.
        if (len % 2 == 1) {
            throw new ResponseParseException("Invalid input length " + src.length());
        } else {
            int i = 0;
            int j;

            for(j = 0; i < src.length(); ++j) {
                char a = src.charAt(i);
                char b = src.charAt(i + 1);
                dst[j] = (byte)((this.alphabet.decode(a) << 4 | this.alphabet.decode(b)));
                i += 2;
            }

            return j;
        }
    }

    @Override
    public final void encodeTo(StringBuilder target, byte[] data, int length) throws IOException {
        // length is checked against data.length before any byte is read.
        Checks.checkRange(0, length, data.length);

        for(int i = 0; i < length; ++i) {
            int value = data[i] & 255;
            ((Appendable)target).append(this.hexChars[value]);
            ((Appendable)target).append(this.hexChars[value | 256]);
        }

    }
}
