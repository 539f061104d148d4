/*
 * Checks whether the bytes at the reader's position form a frame header that fits a given stream
 * format. It reads the header fields in stream order and returns false at the first mismatch, then
 * accepts only if the trailing CRC-8 matches. The decoded frame or sample number goes into
 * valueHolder as soon as it is read, even if a later check fails. The reader advances past every
 * field it reads and is not rewound on failure.
 */
package com.belrorix.camerakit.internal;

import com.google.android.exoplayer2.util.Util;

public abstract class FrameHeaderMatcher {
    public static boolean matchFrameHeader(BitReader reader, FormatInfo format, int expectedSync, ValueHolder valueHolder) {
        long blockingFlag;
        int reservedBit;
        int channelMismatch;
        int blockSize;
        int rateMultiplier;
        // Start offset kept so the checksum can cover the header from here on.
        int start = reader.position;
        long header = reader.readLong();
        // Everything above the low 16 bits must equal expectedSync; its lowest bit then doubles as
        // the blocking flag.
        long syncBits = header >>> 16;
        if (syncBits != ((long) expectedSync)) {
            return false;
        }
        if ((1 & syncBits) == 1) {
            blockingFlag = 1;
        } else {
            blockingFlag = 0;
        }
        // The low 16 bits split into block-size code (bits 12-15), rate code (8-11), channel code
        // (4-7), bits code (1-3) and a reserved bit 0; for example, 0xC910 gives 12, 9, 1, 0, 0.
        int blockSizeCode = (int) ((header >> 12) & 15);
        int rateCode = (int) ((header >> 8) & 15);
        int channelCode = (int) ((header >> 4) & 15);
        int bitsCode = (int) ((header >> 1) & 7);
        if ((header & 1) == 1) {
            reservedBit = 1;
        } else {
            reservedBit = 0;
        }
        // Codes 0-7 mean code+1 channels, so code 1 matches a 2-channel format; codes 8-10 require
        // exactly 2 channels; codes above 10 reject.
        if (channelCode <= 7) {
            channelMismatch = channelCode - (format.channels - 1);
        } else if (channelCode > 10) {
            return false;
        } else {
            channelMismatch = format.channels == 2 ? 0 : -1;
        }
        // A bits code of 0 skips the codingCount check; any other code must equal it.
        if (channelMismatch != 0 || (bitsCode != 0 && bitsCode != format.codingCount)) {
            return false;
        }
        if (reservedBit != 0) {
            return false;
        }
        long number;
        try {
            number = reader.readNumber();
        } catch (NumberFormatException e) {
            return false;
        }
        // With the flag clear, the value is scaled by sizeBound, so 3 with sizeBound 4096 becomes
        // 12288.
        if (blockingFlag == 0) {
            number *= (long) format.sizeBound;
        }
        valueHolder.value = number;
        // Code 1 gives 192; 2-5 give 576 shifted, so 4 gives 2304; 6 and 7 read an extra value
        // plus one; 8-15 give 256 shifted, so 12 gives 4096; 0 gives -1, which rejects.
        switch (blockSizeCode) {
            case 1:
                blockSize = 192;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                blockSize = 576 << (blockSizeCode - 2);
                break;
            case 6:
                blockSize = reader.readUnsignedInt() + 1;
                break;
            case 7:
                blockSize = reader.readInt() + 1;
                break;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                blockSize = 256 << (blockSizeCode - 8);
                break;
            default:
                blockSize = -1;
                break;
        }
        // A block size above sizeBound also rejects.
        if (blockSize != -1 && blockSize <= format.sizeBound) {
            // Rate code 0 skips the check; 1-11 must equal sampleSizeCode; 12 reads a value times
            // 1000; 13 and 14 read a value times 1 or 10; 15 rejects.
            if (rateCode != 0) {
                if (rateCode <= 11) {
                    if (rateCode != format.sampleSizeCode) {
                        return false;
                    }
                } else {
                    int sampleRate = format.sampleRate;
                    if (rateCode == 12) {
                        if (reader.readUnsignedInt() * 1000 != sampleRate) {
                            return false;
                        }
                    } else if (rateCode > 14) {
                        return false;
                    } else {
                        int rateValue = reader.readInt();
                        if (rateCode == 14) {
                            rateMultiplier = 10;
                        } else {
                            rateMultiplier = 1;
                        }
                        if (rateValue * rateMultiplier != sampleRate) {
                            return false;
                        }
                    }
                }
            }
            // The checksum byte follows any extra block-size and rate fields, so it is read last.
            int expectedCrc = reader.readUnsignedInt();
            int end = reader.position;
            // CRC-8 over the header bytes, excluding the trailing checksum byte
            int crc = Util.crc8(reader.data, start, end - 1, 0);
            if (expectedCrc == crc) {
                return true;
            }
            return false;
        }
        return false;
    }
}
