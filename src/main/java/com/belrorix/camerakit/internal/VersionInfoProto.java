/*
 * Protocol buffer message with an enum field 1 (type) and string fields 2 (name) and 3 (summary).
 * Each field has a presence bit in bitField. Size, parsing and writing all read those bits, so a
 * field counts only once mergeFrom, or a direct change to bitField, has set its bit.
 */
package com.belrorix.camerakit.internal;

public final class VersionInfoProto extends ProtoMessage {
    public static volatile VersionInfoProto[] EMPTY_ARRAY;

    public VersionInfoProto() {
        unknownFields = null;
        memoizedSize = -1;
    }

    /**
     * Bit 1 marks type, bit 2 name and bit 4 summary as present. A field set without its bit is
     * left out of both size and output.
     */
    public int bitField = 0;
    public int type = 0;
    public String name = "";
    public String summary = "";

    @Override
    public int getSerializedSize() {
        // Starts from the superclass size and adds each present field in the order writeTo writes
        // them.
        int size = super.getSerializedSize();
        if ((bitField & 1) != 0) {
            size += CodedOutput.computeInt32Size(1, type);
        }
        if ((bitField & 2) != 0) {
            size += CodedOutput.computeStringSize(2, name);
        }
        if ((bitField & 4) != 0) {
            size += CodedOutput.computeStringSize(3, summary);
        }
        return size;
    }

    @Override
    public ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number times 8 plus the wire type, so 8 is field 1 varint, 18 is
            // field 2 length-delimited and 26 is field 3 length-delimited. Tag 0 ends parsing.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Other tags go to parseUnknownField. A false result stops parsing and returns
                    // the message as read so far.
                    if (!parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    int value = input.readInt32();
                    // Only known enum values are accepted; others are skipped.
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
                        case 18: {
                            type = value;
                            bitField |= 1;
                            break;
                        }
                    }
                    break;
                }
                case 18: {
                    name = input.readString();
                    bitField |= 2;
                    break;
                }
                case 26: {
                    summary = input.readString();
                    bitField |= 4;
                    break;
                }
            }
        }
    }

    @Override
    public void writeTo(CodedOutput output) {
        if ((bitField & 1) != 0) {
            // Wire type 0 (varint) here matches tag 8 in mergeFrom. The string fields use wire
            // type 2, which matches tags 18 and 26.
            output.writeTag(1, 0);
            output.writeInt32NoTag(type);
        }
        if ((bitField & 2) != 0) {
            output.writeTag(2, 2);
            output.writeStringNoTag(name);
        }
        if ((bitField & 4) != 0) {
            output.writeTag(3, 2);
            output.writeStringNoTag(summary);
        }
        // The superclass output follows the three known fields.
        super.writeTo(output);
    }
}
