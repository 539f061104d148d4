/*
 * Positions and limits are absolute indexes into the array, with the offset included. bufferSize
 * is the end that reads may reach: the real end, or the current message's limit when that comes
 * first. bufferSizeAfterLimit holds the bytes hidden past that limit. readMessage pushes a limit
 * for a nested message, lets the message merge itself from this reader until readTag returns 0 at
 * the limit, then pops the limit. Every read past bufferSize throws IoFailureException rather than
 * returning partial data.
 */
package com.belrorix.camerakit.internal;

import java.nio.charset.StandardCharsets;

/**
 * Reads protocol buffer wire format from a byte array: tags, varints, little-endian fixed values,
 * length-delimited strings, bytes and nested messages, within the limit a nested message sets.
 */
public final class CodedInput {
    /**
     * Nested messages deeper than this make readMessage throw instead of recursing further.
     */
    private static final int RECURSION_LIMIT = 64;

    public final byte[] buffer;
    public int position;
    public int lastTag;
    /**
     * No limit at first; pushLimit lowers it for each nested message and popLimit restores it.
     */
    public int currentLimit = Integer.MAX_VALUE;
    private final int bufferStart;
    private int bufferSize;
    /**
     * Bytes between the current limit and the real end, hidden from reads until the limit is
     * popped.
     */
    private int bufferSizeAfterLimit;
    private int recursionDepth;

    public CodedInput(byte[] buffer, int length) {
        this(buffer, 0, length);
    }

    public CodedInput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.bufferStart = offset;
        this.bufferSize = offset + length;
        this.position = offset;
    }

    /** Reads a field tag, or returns 0 at the end of the input or of the current message. */
    public int readTag() throws IoFailureException {
        // bufferSize is also the end of a nested message, which is how readTag stops at a nested
        // message's limit.
        if (position == bufferSize) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw new IoFailureException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) throws IoFailureException {
        if (lastTag != value) {
            throw new IoFailureException("Protocol message end-group tag did not match expected tag.");
        }
    }

    /** Skips the field whose tag was just read; returns false for an end-group tag. */
    public boolean skipField(int tag) throws IoFailureException {
        // The low three bits are the wire type: 0 varint, 1 eight bytes, 2 length-prefixed, 3
        // group start, 4 group end, 5 four bytes.
        switch (tag & 7) {
            case 0:
                readInt32();
                return true;
            case 1:
                readFixed64();
                return true;
            case 2:
                skipRawBytes(readRawVarint32());
                return true;
            case 3:
                skipMessage();
                // A group must close with the same field number and wire type 4; tag 0x0B (field
                // 1, start) expects 0x0C.
                checkLastTagWas(((tag >>> 3) << 3) | 4);
                return true;
            case 4:
                return false;
            case 5:
                readFixed32();
                return true;
            default:
                throw new IoFailureException("Protocol message tag had invalid wire type.");
        }
    }

    public void skipMessage() throws IoFailureException {
        while (true) {
            int tag = readTag();
            // Stops at the input or limit end, or after an end-group tag, leaving that tag in
            // lastTag for the caller's check.
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    public int readInt32() throws IoFailureException {
        return readRawVarint32();
    }

    public long readInt64() throws IoFailureException {
        return readRawVarint64();
    }

    public long readLong() throws IoFailureException {
        return readRawVarint64();
    }

    public long readVarint64() throws IoFailureException {
        return readRawVarint64();
    }

    public boolean readBool() throws IoFailureException {
        return readRawVarint32() != 0;
    }

    public String readString() throws IoFailureException {
        int size = readRawVarint32();
        if (size < 0) {
            throw negativeSize();
        }
        // bufferSize is clamped to the current limit, so a string cannot run past its enclosing
        // message.
        if (size > bufferSize - position) {
            throw truncated();
        }
        String result = new String(buffer, position, size, StandardCharsets.UTF_8);
        position += size;
        return result;
    }

    public byte[] readBytes() throws IoFailureException {
        int size = readRawVarint32();
        if (size < 0) {
            throw negativeSize();
        }
        if (size > bufferSize - position) {
            throw truncated();
        }
        byte[] result = new byte[size];
        System.arraycopy(buffer, position, result, 0, size);
        position += size;
        return result;
    }

    public void readMessage(ProtoMessage message) throws IoFailureException {
        int length = readRawVarint32();
        if (recursionDepth >= RECURSION_LIMIT) {
            throw new IoFailureException("Protocol message had too many levels of nesting.");
        }
        int oldLimit = pushLimit(length);
        recursionDepth++;
        message.mergeFrom(this);
        // lastTag is 0 only if the merge stopped at the limit; stopping on an end-group tag
        // instead makes this throw.
        checkLastTagWas(0);
        recursionDepth--;
        // Restores the enclosing limit so reading continues after the nested message.
        popLimit(oldLimit);
    }

    public int readRawVarint32() throws IoFailureException {
        // Each byte carries 7 bits, low group first; a set top bit makes the signed byte negative
        // and means more bytes follow. Bytes 0xAC 0x02 give 44 | 2 << 7 = 300.
        byte tmp = readRawByte();
        if (tmp >= 0) {
            return tmp;
        }
        int result = tmp & 0x7f;
        if ((tmp = readRawByte()) >= 0) {
            result |= tmp << 7;
        } else {
            result |= (tmp & 0x7f) << 7;
            if ((tmp = readRawByte()) >= 0) {
                result |= tmp << 14;
            } else {
                result |= (tmp & 0x7f) << 14;
                if ((tmp = readRawByte()) >= 0) {
                    result |= tmp << 21;
                } else {
                    result |= (tmp & 0x7f) << 21;
                    // Only the low 4 bits of this fifth byte fit in an int; the higher bits shift
                    // out.
                    result |= (tmp = readRawByte()) << 28;
                    if (tmp < 0) {
                        // Discards the upper 32 bits of a negative int32 written as 64 bits.
                        for (int i = 0; i < 5; i++) {
                            if (readRawByte() >= 0) {
                                return result;
                            }
                        }
                        throw new IoFailureException("CodedInput encountered a malformed varint.");
                    }
                }
            }
        }
        return result;
    }

    public long readRawVarint64() throws IoFailureException {
        int shift = 0;
        long result = 0;
        // At most ten bytes, with shifts 0 through 63; an eleventh continuation byte throws.
        while (shift < 64) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
        }
        throw new IoFailureException("CodedInput encountered a malformed varint.");
    }

    public int readFixed32() throws IoFailureException {
        // Java evaluates operands left to right, so the first byte read is the lowest: 01 02 03 04
        // gives 0x04030201.
        return (readRawByte() & 0xff) | ((readRawByte() & 0xff) << 8) | ((readRawByte() & 0xff) << 16)
                | ((readRawByte() & 0xff) << 24);
    }

    public long readFixed64() throws IoFailureException {
        // Masking stops a negative low half from sign-extending over the high half.
        long low = readFixed32() & 0xffffffffL;
        long high = readFixed32() & 0xffffffffL;
        return low | (high << 32);
    }

    public int pushLimit(int byteLimit) throws IoFailureException {
        if (byteLimit < 0) {
            throw negativeSize();
        }
        // The limit is relative to the current position; position 10 and length 5 give an absolute
        // limit of 15.
        byteLimit += position;
        int oldLimit = currentLimit;
        // A nested message cannot reach past the message that holds it.
        if (byteLimit > oldLimit) {
            throw truncated();
        }
        currentLimit = byteLimit;
        recomputeBufferSizeAfterLimit();
        return oldLimit;
    }

    public void recomputeBufferSizeAfterLimit() {
        // Gives back the bytes hidden by the last limit before clamping again; with a real end of
        // 40 and a limit of 15, bufferSize becomes 15 and 25 bytes stay hidden.
        bufferSize += bufferSizeAfterLimit;
        if (bufferSize > currentLimit) {
            bufferSizeAfterLimit = bufferSize - currentLimit;
            bufferSize -= bufferSizeAfterLimit;
        } else {
            bufferSizeAfterLimit = 0;
        }
    }

    public void popLimit(int oldLimit) {
        currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }

    /** Moves back to an absolute position read before, within the current message. */
    public void rewindToPosition(int target) {
        if (target > position) {
            throw new IllegalArgumentException("Position " + target + " is beyond current " + position);
        }
        position = target;
    }

    public boolean isAtEnd() {
        return position == bufferSize;
    }

    public int getPosition() {
        // Relative to the offset given to the constructor, unlike the absolute position field.
        return position - bufferStart;
    }

    public byte readRawByte() throws IoFailureException {
        if (position == bufferSize) {
            throw truncated();
        }
        return buffer[position++];
    }

    public void skipRawBytes(int size) throws IoFailureException {
        if (size < 0) {
            throw negativeSize();
        }
        // Past the limit, the bytes up to the limit are skipped first and then the read fails.
        if (position + size > currentLimit) {
            skipRawBytes(currentLimit - position);
            throw truncated();
        }
        if (size > bufferSize - position) {
            throw truncated();
        }
        position += size;
    }

    private static IoFailureException truncated() {
        return new IoFailureException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    private static IoFailureException negativeSize() {
        return new IoFailureException("CodedInput encountered an embedded string or message which claimed to have negative size.");
    }
}
