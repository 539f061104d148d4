/*
 * Encodes Java strings to UTF-8, decodes UTF-8 bytes to strings, and validates UTF-8 byte ranges.
 * It reaches the arrays through UnsafeUtil.memoryAccessor at byteArrayBaseOffset plus an array
 * index. Both the encoder and the validator begin with an ASCII fast path and fall back to a
 * per-sequence loop at the first non-ASCII unit. decodeMultiByteCheck serves measure only,
 * handling a sequence cut off by the end of the range.
 */
package com.belrorix.camerakit.internal;

import java.nio.charset.StandardCharsets;

import java.util.Arrays;

public final class UnsafeUtf8Encoder extends Utf8Encoder {

    @Override
    public final int encode(int offset, int length, String text, byte[] out) {
        // The end of the writable range is kept as a long, so the room checks below cannot
        // overflow int.
        long limit = ((long) offset) + ((long) length);
        int textLength = text.length();
        // Up front, this rejects text with more chars than there are output bytes, and a range
        // that runs past the array. Together these keep the ASCII fast path, which checks no
        // limit, inside the range.
        if (textLength > length || out.length - length < offset) {
            throw new ArrayIndexOutOfBoundsException("Failed writing " + text.charAt(textLength - 1) + " at index " + (offset + length));
        }
        int index = 0;
        // position is an array index; the base offset is added at each write to form the accessor
        // address.
        long position = (long) offset;
        // Fast path for a leading run of ASCII characters.
        while (index < textLength) {
            char charAt = text.charAt(index);
            // The first char of 128 or more leaves the fast path, and the bytes already written
            // stay in place.
            if (charAt >= 128) {
                break;
            }
            UnsafeUtil.memoryAccessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + position, (byte) charAt);
            index++;
            position++;
        }
        // All-ASCII text returns here, with position equal to offset plus the text length.
        if (index == textLength) {
            return (int) position;
        }
        while (index < textLength) {
            char charAt2 = text.charAt(index);
            // From here on, each branch checks room against limit, because multi-byte output can
            // exceed the char count.
            if (charAt2 < 128 && position < limit) {
                long next = position + 1;
                UnsafeUtil.memoryAccessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + position, (byte) charAt2);
                position = next;
            } else if (charAt2 < 2048 && position <= limit - 2) {
                long second = position + 1;
                UnsafeUtil.memoryAccessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + position, (byte) ((charAt2 >>> 6) | 960));
                position = second + 1;
                UnsafeUtil.memoryAccessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + second, (byte) ((charAt2 & '?') | 128));
            } else if ((charAt2 < 55296 || 57343 < charAt2) && position <= limit - 3) {
                long second = position + 1;
                UnsafeUtil.memoryAccessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + position, (byte) ((charAt2 >>> 12) | 480));
                long third = second + 1;
                UnsafeUtil.memoryAccessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + second, (byte) (((charAt2 >>> 6) & 63) | 128));
                UnsafeUtil.memoryAccessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + third, (byte) ((charAt2 & '?') | 128));
                position = third + 1;
            } else if (position <= limit - 4) {
                if (index + 1 == textLength) {
                    throw new MalformedInputException(index - 1, textLength);
                }
                char charAt3 = text.charAt(index + 1);
                if (!Character.isSurrogatePair(charAt2, charAt3)) {
                    throw new MalformedInputException(index, textLength);
                }
                int codePoint = Character.toCodePoint(charAt2, charAt3);
                MemoryAccessor accessor = UnsafeUtil.memoryAccessor;
                long second = position + 1;
                accessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + position, (byte) ((codePoint >>> 18) | 240));
                long third = second + 1;
                accessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + second, (byte) (((codePoint >>> 12) & 63) | 128));
                long fourth = third + 1;
                accessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + third, (byte) (((codePoint >>> 6) & 63) | 128));
                position = fourth + 1;
                accessor.putByte(out, UnsafeUtil.byteArrayBaseOffset + fourth, (byte) ((codePoint & 63) | 128));
                // This extra step, together with the one at the loop's end, moves past both chars
                // of the pair.
                index++;
            } else {
                // When there is not enough room, a lone or unpaired surrogate is reported as
                // malformed first; otherwise the shortfall is reported as an out-of-bounds write.
                if (55296 <= charAt2 && charAt2 <= 57343) {
                    if (index + 1 == textLength || !Character.isSurrogatePair(charAt2, text.charAt(index + 1))) {
                        throw new MalformedInputException(index, textLength);
                    }
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + charAt2 + " at index " + position);
            }
            index++;
        }
        // The result is the index just past the last byte written, not a byte count.
        return (int) position;
    }

    @Override
    public final String decode(int offset, int length, byte[] bytes) throws InvalidProtocolMessageException {
        String str = new String(bytes, offset, length, StandardCharsets.UTF_8);
        // Malformed sequences decode to U+FFFD, so a string without it came from valid bytes.
        if (!str.contains("\ufffd")) {
            return str;
        }
        byte[] encoded = str.getBytes(StandardCharsets.UTF_8);
        // A U+FFFD may also have been in the input itself. Re-encoding and comparing with the
        // original bytes separates that case from a replacement.
        if (Arrays.equals(encoded, Arrays.copyOfRange(bytes, offset, length + offset))) {
            return str;
        }
        throw new InvalidProtocolMessageException("Protocol message had invalid UTF-8.");
    }

    // Returns 0 for well-formed input, -1 for malformed input, or the pending state of a truncated sequence.
    @Override
    public final int measure(int offset, int limit, byte[] bytes) {
        // OR-ing the three values is negative if any one is, which catches a negative offset, a
        // negative limit, or a limit past the array in a single test.
        if ((offset | limit | (bytes.length - limit)) < 0) {
            throw new ArrayIndexOutOfBoundsException(String.format("Array length=%d, index=%d, limit=%d", new Object[]{Integer.valueOf(bytes.length), Integer.valueOf(offset), Integer.valueOf(limit)}));
        }
        long address = (long) offset;
        int remaining = limit - offset;
        int asciiCount;
        // Ranges under 16 bytes skip the ASCII prescan and start straight at the sequence loop.
        if (remaining >= 16) {
            // Count leading ASCII bytes, eight at a time once the address is aligned.
            int unaligned = 8 - (offset & 7);
            long scanPosition = address;
            asciiCount = 0;
            scan:
            while (true) {
                // With offset 5, unaligned is 3, so three single bytes are checked before whole
                // longs are read.
                if (asciiCount >= unaligned) {
                    while (true) {
                        int next = asciiCount + 8;
                        if (next > remaining) {
                            break;
                        }
                        // A nonzero masked word contains a non-ASCII byte and ends the long-wide
                        // scan; the byte loop that follows then locates that byte.
                        if ((UnsafeUtil.memoryAccessor.getLong(bytes, UnsafeUtil.byteArrayBaseOffset + scanPosition) & -9187201950435737472L) != 0) {
                            break;
                        }
                        scanPosition += 8;
                        asciiCount = next;
                    }
                    while (asciiCount < remaining) {
                        if (UnsafeUtil.memoryAccessor.getByte(bytes, UnsafeUtil.byteArrayBaseOffset + scanPosition) < 0) {
                            break scan;
                        }
                        asciiCount++;
                        scanPosition++;
                    }
                    // Reaching the end with no negative byte means the whole range is ASCII.
                    asciiCount = remaining;
                    break;
                }
                if (UnsafeUtil.memoryAccessor.getByte(bytes, UnsafeUtil.byteArrayBaseOffset + scanPosition) < 0) {
                    break;
                }
                asciiCount++;
                scanPosition++;
            }
        } else {
            asciiCount = 0;
        }
        // left counts the bytes not yet validated, and position is the index of the next byte.
        int left = remaining - asciiCount;
        long position = address + ((long) asciiCount);
        while (true) {
            byte first = 0;
            // Skips ASCII bytes; a negative byte is a lead and stops the skip, with left still
            // counting that lead.
            while (left > 0) {
                first = UnsafeUtil.memoryAccessor.getByte(bytes, UnsafeUtil.byteArrayBaseOffset + position);
                position++;
                if (first < 0) {
                    break;
                }
                left--;
            }
            // Every byte was consumed with no sequence left open, so the range is well-formed.
            if (left == 0) {
                return 0;
            }
            int trailing = left - 1;
            // A lead below -32 starts a two-byte sequence. A lead that is the final byte is
            // returned as the pending state; for example, bytes 41 C3 return -61.
            if (first < -32) {
                if (trailing == 0) {
                    return first;
                }
                left -= 2;
                // Stray continuation bytes and the overlong leads C0 and C1 lie below -62 and fall
                // through to malformed.
                if (first >= -62) {
                    long next = position + 1;
                    // A continuation byte is one of -65 or less.
                    if (UnsafeUtil.memoryAccessor.getByte(bytes, UnsafeUtil.byteArrayBaseOffset + position) <= -65) {
                        position = next;
                        continue;
                    }
                }
            } else if (first < -16) {
                if (trailing < 2) {
                    return decodeMultiByteCheck(first, trailing, position, bytes);
                }
                left -= 3;
                MemoryAccessor accessor = UnsafeUtil.memoryAccessor;
                long base = UnsafeUtil.byteArrayBaseOffset;
                byte second = accessor.getByte(bytes, base + position);
                // The second byte must be a continuation byte. After lead -32 it must be at least
                // -96, ruling out overlong forms, and after lead -19 it must be below -96, ruling
                // out surrogate code points.
                if (second <= -65 && (first != -32 || second >= -96) && (first != -19 || second < -96)) {
                    if (accessor.getByte(bytes, base + position + 1) <= -65) {
                        position += 2;
                        continue;
                    }
                }
            } else {
                if (trailing < 3) {
                    return decodeMultiByteCheck(first, trailing, position, bytes);
                }
                left -= 4;
                MemoryAccessor accessor = UnsafeUtil.memoryAccessor;
                long base = UnsafeUtil.byteArrayBaseOffset;
                int second = accessor.getByte(bytes, base + position);
                // A single shift-and-add test on the lead and second byte must come out zero,
                // rejecting pairs that cannot begin a valid four-byte sequence.
                if (second <= -65 && (((first << 28) + (second + 112)) >> 30) == 0) {
                    if (accessor.getByte(bytes, base + position + 1) <= -65 && accessor.getByte(bytes, base + position + 2) <= -65) {
                        position += 3;
                        continue;
                    }
                }
            }
            // Any failed check leaves the loop and reaches the malformed result.
            break;
        }
        return -1;
    }

    /**
     * Gives the state of a sequence cut off by the range end, from how many bytes follow the lead.
     * It returns -1 when what is present is already invalid; otherwise it returns the lead, with
     * any continuation byte, packed into an int.
     */
    public static int decodeMultiByteCheck(int first, int remaining, long position, byte[] bytes) {
        if (remaining != 0) {
            if (remaining != 1) {
                if (remaining == 2) {
                    return Utf8.malformedSequence(first, UnsafeUtil.memoryAccessor.getByte(bytes, UnsafeUtil.byteArrayBaseOffset + position), UnsafeUtil.memoryAccessor.getByte(bytes, UnsafeUtil.byteArrayBaseOffset + position + 1));
                }
                // measure passes only 0, 1 or 2 trailing bytes, so this is not reached from there.
                throw new AssertionError();
            } else if (first > -12 || UnsafeUtil.memoryAccessor.getByte(bytes, UnsafeUtil.byteArrayBaseOffset + position) > -65) {
                return -1;
            } else {
                // Packs the continuation byte, shifted left by eight, with the lead by XOR.
                return (UnsafeUtil.memoryAccessor.getByte(bytes, UnsafeUtil.byteArrayBaseOffset + position) << 8) ^ first;
            }
        } else if (first > -12) {
            return -1;
        } else {
            return first;
        }
    }
}
