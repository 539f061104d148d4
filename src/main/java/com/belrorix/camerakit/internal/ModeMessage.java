/*
 * Hand-written protobuf message with two optional fields. Field 1 is an int32 mode whose presence
 * is tracked by bit 0 of bitField0. Field 2 is a nested ConfigMessage that counts as present when
 * it is non-null. Size calculation, parsing, and writing all follow the same presence rules, and
 * each adds the superclass part for unknown fields.
 */
package com.belrorix.camerakit.internal;

public final class ModeMessage extends ProtoMessage {

    public static volatile ModeMessage[] EMPTY_ARRAY;
    public int bitField0;
    public int mode;
    public ConfigMessage config;

    public ModeMessage() {
        bitField0 = 0;
        mode = 0;
        config = null;
        unknownFields = null;
        // Resets the cached size field to -1 along with the other fields.
        memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int size = super.getSerializedSize();
        // mode is counted only when its presence bit is set, so a mode of 0 that was explicitly
        // parsed is still sized and written.
        if ((bitField0 & 1) != 0) {
            size += CodedOutput.computeInt32Size(1, mode);
        }

        if (config != null) {
            size += CodedOutput.computeMessageSize(2, config);
        }

        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
        while (true) {
            // Reads tags until 0, which marks the end of input.
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0).
                if (tag == 8) {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                        case 31:
                        case 32:
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 40:
                        case 41:
                        case 42:
                        case 43:
                        case 44:
                        case 45:
                            // Only values 0 through 45 are stored and marked present. Any other
                            // value is read and discarded, and an earlier mode is kept.
                            mode = value;
                            bitField0 |= 1;
                            continue;
                        default:
                            continue;
                    }
                } else if (tag == 18) {
                    if (config == null) {
                        config = new ConfigMessage();
                    }

                    input.readMessage(config);
                    continue;
                } else if (!parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput output) {
        if ((bitField0 & 1) != 0) {
            // Writes the tag for field 1 with wire type 0 and then the value, matching tag 8 in
            // mergeFrom.
            output.writeTag(1, 0);
            output.writeInt32NoTag(mode);
        }

        if (config != null) output.writeMessage(2, config);

        super.writeTo(output);
    }
}
