/*
 * Reads a table of address and size pairs. It skips one byte and reads a body size, then reads
 * 18-byte entries: two longs followed by two skipped bytes. It stops at the computed count or at
 * an address of -1, and trims both arrays to the entries read.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public abstract class LongTableParser {
    public static LongTable readLongTable(BitReader binaryReader) {
        binaryReader.setPosition(binaryReader.position + 1);
        int bodySize = binaryReader.readInt();
        long endPos = (long) binaryReader.position + bodySize;
        // Each entry occupies 18 bytes.
        int count = bodySize / 18;
        long[] addressArray = new long[count];
        long[] sizeArray = new long[count];
        for (int i = 0; i < count; i++) {
            long currentAddress = binaryReader.readLong();
            if (currentAddress != -1L) {
                addressArray[i] = currentAddress;
                sizeArray[i] = binaryReader.readLong();
                binaryReader.setPosition(binaryReader.position + 2);
            } else {
                addressArray = Arrays.copyOf(addressArray, i);
                sizeArray = Arrays.copyOf(sizeArray, i);
                break;
            }
        }
        // Seeking to endPos skips leftover bytes and anything after a -1. For example, a body size
        // of 40 gives two entries and four trailing bytes, and all four are passed over here.
        binaryReader.setPosition(binaryReader.position + (int)(endPos - binaryReader.position));
        return new LongTable(addressArray, sizeArray);
    }
}
