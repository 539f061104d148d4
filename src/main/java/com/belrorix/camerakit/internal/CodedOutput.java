/*
 * Writes into a fixed region of a byte array, from offset to offset + length, moving position
 * forward. Running out of room throws IllegalStateException; the array never grows or flushes.
 * Every typed write comes down to writeRawByte or writeRawBytes, after a tag that packs the field
 * number and wire type. Each compute method returns the byte count its matching write produces, so
 * a caller can size the array or write a length prefix first. writeMessageNoTag relies on this
 * through getSerializedSize.
 */
package com.belrorix.camerakit.internal;

import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

/**
 * Writes protocol buffer wire format into a byte array: tags, varints, little-endian fixed values,
 * length-delimited strings, bytes and messages. The compute methods give the encoded sizes.
 */
public final class CodedOutput {
    public static final Logger logger = Logger.getLogger(CodedOutput.class.getName());

    private final byte[] buffer;
    private final int limit;
    /**
     * Absolute index of the next byte; it starts at the given offset.
     */
    private int position;

    public CodedOutput(byte[] buffer) {
        this(buffer, 0, buffer.length);
    }

    public CodedOutput(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public int position() {
        return position;
    }

    public int spaceLeft() {
        return limit - position;
    }

    public void writeRawByte(int value) {
        if (position == limit) {
            throw new IllegalStateException("CodedOutput was writing to a flat byte array and ran out of space ("
                    + position + " of " + limit + ").");
        }
        // The cast keeps the low 8 bits, so callers may pass an int shifted right without masking.
        buffer[position++] = (byte) value;
    }

    public void writeRawBytes(byte[] value) {
        writeRawBytes(value, 0, value.length);
    }

    public void writeRawBytes(byte[] value, int offset, int length) {
        // Checked before copying, so a write that does not fit leaves the buffer and position
        // unchanged.
        if (limit - position < length) {
            throw new IllegalStateException("CodedOutput ran out of space writing " + length + " bytes.");
        }
        System.arraycopy(value, offset, buffer, position, length);
        position += length;
    }

    public void writeRawVarint32(int value) {
        // The unsigned shift brings a negative value to zero, so the loop ends after five bytes;
        // 300 writes 0xAC then 0x02.
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public void writeVarint32(int value) {
        writeRawVarint32(value);
    }

    public void writeRawVarint64(long value) {
        // A negative long always takes ten bytes.
        while ((value & ~0x7FL) != 0) {
            writeRawByte(((int) value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeRawLittleEndian32(int value) {
        // Lowest byte first: 0x04030201 writes 01 02 03 04.
        writeRawByte(value);
        writeRawByte(value >> 8);
        writeRawByte(value >> 16);
        writeRawByte(value >> 24);
    }

    public void writeRawLittleEndian64(long value) {
        writeRawLittleEndian32((int) value);
        // Low half first, matching readFixed64 in CodedInput.
        writeRawLittleEndian32((int) (value >> 32));
    }

    public void writeTag(int fieldNumber, int wireType) {
        // Field number 2 with wire type 2 gives tag 0x12.
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public void writeInt32NoTag(int value) {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeInt32(int fieldNumber, int value) {
        writeTag(fieldNumber, 0);
        writeInt32NoTag(value);
    }

    public void writeEnumNoTag(int value) {
        writeInt32NoTag(value);
    }

    public void writeInt64(int fieldNumber, long value) {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void writeLong(int fieldNumber, long value) {
        writeInt64(fieldNumber, value);
    }

    public void writeBool(int fieldNumber, boolean value) {
        writeTag(fieldNumber, 0);
        // A bool is the varint 0 or 1, always one byte.
        writeRawByte(value ? 1 : 0);
    }

    public void writeStringNoTag(String value) {
        // The prefix counts UTF-8 bytes, not chars: "héllo" writes the prefix 6 followed by six
        // bytes.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeString(int fieldNumber, String value) {
        writeTag(fieldNumber, 2);
        writeStringNoTag(value);
    }

    public void writeString(String value) {
        writeStringNoTag(value);
    }

    public void writeBytes(int fieldNumber, byte[] value) {
        writeTag(fieldNumber, 2);
        writeRawVarint32(value.length);
        writeRawBytes(value);
    }

    public void writeMessageNoTag(ProtoMessage value) {
        // getSerializedSize must match what writeTo writes, or the length prefix will not match
        // the bytes after it.
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }

    public void writeMessage(int fieldNumber, ProtoMessage value) {
        writeTag(fieldNumber, 2);
        writeMessageNoTag(value);
    }

    /** Writes a field by its descriptor type number (5 int32, 9 string, 11 message ...). */
    public void writeField(int fieldNumber, int type, Object value) {
        // The value must be the boxed type its case casts to, or a ClassCastException is thrown.
        switch (type) {
            case 1:
                writeTag(fieldNumber, 1);
                writeRawLittleEndian64(Double.doubleToLongBits((Double) value));
                break;
            case 2:
                writeTag(fieldNumber, 5);
                writeRawLittleEndian32(Float.floatToIntBits((Float) value));
                break;
            case 3:
            case 4:
                writeInt64(fieldNumber, (Long) value);
                break;
            case 5:
            case 14:
                writeInt32(fieldNumber, (Integer) value);
                break;
            case 6:
            case 16:
                writeTag(fieldNumber, 1);
                writeRawLittleEndian64((Long) value);
                break;
            case 7:
            case 15:
                writeTag(fieldNumber, 5);
                writeRawLittleEndian32((Integer) value);
                break;
            case 8:
                writeBool(fieldNumber, (Boolean) value);
                break;
            case 9:
                writeString(fieldNumber, (String) value);
                break;
            case 11:
                writeMessage(fieldNumber, (ProtoMessage) value);
                break;
            case 12:
                writeBytes(fieldNumber, (byte[]) value);
                break;
            case 13:
                writeTag(fieldNumber, 0);
                // Type 13 is written unsigned, so a negative value takes five bytes, not ten.
                writeRawVarint32((Integer) value);
                break;
            case 17:
                writeTag(fieldNumber, 0);
                int sint = (Integer) value;
                // ZigZag maps small magnitudes of either sign to small varints: 0 to 0, -1 to 1, 1
                // to 2, -2 to 3. For -1, (-2) ^ (-1) = 1.
                writeRawVarint32((sint << 1) ^ (sint >> 31));
                break;
            case 18:
                writeTag(fieldNumber, 0);
                long slong = (Long) value;
                // The same mapping on 64 bits, shifting the sign by 63.
                writeRawVarint64((slong << 1) ^ (slong >> 63));
                break;
            default:
                throw new IllegalArgumentException("Unknown type: " + type);
        }
    }

    public static int computeRawVarint32Size(int value) {
        // Each test asks whether any bit beyond the first 7, 14, 21 or 28 is set. 300 has bit 8
        // set but none past 14, so it takes 2 bytes, and a negative value falls through to 5.
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public static int computeUInt32Size(int value) {
        return computeRawVarint32Size(value);
    }

    public static int computeRawVarint64Size(long value) {
        int size = 1;
        // Mirrors the loop in writeRawVarint64; -1 gives 10.
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeTagSize(int fieldNumber) {
        // The wire type sits in the low three bits and never changes the length, so it is left
        // out; field 15 takes 1 byte and field 16 takes 2.
        return computeRawVarint32Size(fieldNumber << 3);
    }

    public static int computeInt32SizeNoTag(int value) {
        // Ten for negatives, matching the sign-extended form that writeInt32NoTag writes.
        return value >= 0 ? computeRawVarint32Size(value) : 10;
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeEnumSize(int fieldNumber, int value) {
        return computeInt32Size(fieldNumber, value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeLongSize(int fieldNumber, long value) {
        return computeInt64Size(fieldNumber, value);
    }

    /** The number of bytes that the UTF-8 form of the text takes. */
    public static int encodedLength(CharSequence text) {
        // Encodes the whole text just to count its bytes; "héllo" gives 6.
        return text.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    public static int computeStringSizeNoTag(String value) {
        int length = encodedLength(value);
        // Prefix plus payload; 6 UTF-8 bytes give 1 + 6 = 7.
        return computeRawVarint32Size(length) + length;
    }

    public static int computeStringSize(int fieldNumber, String value) {
        return computeTagSize(fieldNumber) + computeStringSizeNoTag(value);
    }

    public static int computeBytesSize(int fieldNumber, byte[] value) {
        return computeTagSize(fieldNumber) + computeRawVarint32Size(value.length) + value.length;
    }

    public static int computeMessageSizeNoTag(ProtoMessage value) {
        // Asks the message for its size once and adds the varint length prefix; 200 bytes give 2 +
        // 200.
        int size = value.getSerializedSize();
        return computeRawVarint32Size(size) + size;
    }

    public static int computeMessageSize(int fieldNumber, ProtoMessage value) {
        return computeTagSize(fieldNumber) + computeMessageSizeNoTag(value);
    }

    /** The size of a field written by writeField with the same arguments. */
    public static int computeFieldSize(int fieldNumber, int type, Object value) {
        switch (type) {
            // Fixed-width types: doubles and 64-bit fixed values take 8 bytes, floats and 32-bit
            // fixed values 4, after the tag.
            case 1:
            case 6:
            case 16:
                return computeTagSize(fieldNumber) + 8;
            case 2:
            case 7:
            case 15:
                return computeTagSize(fieldNumber) + 4;
            case 3:
            case 4:
                return computeInt64Size(fieldNumber, (Long) value);
            case 5:
            case 14:
                return computeInt32Size(fieldNumber, (Integer) value);
            case 8:
                // A bool always counts one byte after the tag, as writeBool writes.
                return computeTagSize(fieldNumber) + 1;
            case 9:
                return computeStringSize(fieldNumber, (String) value);
            case 11:
                return computeMessageSize(fieldNumber, (ProtoMessage) value);
            case 12:
                return computeBytesSize(fieldNumber, (byte[]) value);
            case 13:
                // Matches the unsigned form writeField uses, so a negative value counts 5 bytes.
                return computeTagSize(fieldNumber) + computeRawVarint32Size((Integer) value);
            case 17:
                int sint = (Integer) value;
                // Sizes the zigzagged value, so -1 counts as 1 byte, not 5.
                return computeTagSize(fieldNumber) + computeRawVarint32Size((sint << 1) ^ (sint >> 31));
            case 18:
                long slong = (Long) value;
                return computeTagSize(fieldNumber) + computeRawVarint64Size((slong << 1) ^ (slong >> 63));
            default:
                throw new IllegalArgumentException("Unknown type: " + type);
        }
    }
}
