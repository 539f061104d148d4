/*
 * Protocol buffer message with one optional string at field 1. Bit 0 of presenceBits records
 * whether the string was set, and the string is sized and written only when that bit is on.
 * Parsing reads tags until it hits tag 0 or an unknown field that parseUnknownField rejects.
 */
package com.belrorix.camerakit.internal;

public final class StringMessage extends ProtoMessage {
    public int presenceBits = 0;
    public String value = "";

    @Override
    public int getSerializedSize() {
        int size = super.getSerializedSize();
        if ((presenceBits & 1) != 0) {
            return size + CodedOutput.computeStringSize(1, value);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutput output) {
        if ((presenceBits & 1) != 0) {
            String value = this.value;
            output.writeTag(1, 2);
            output.writeStringNoTag(value);
        }
        super.writeTo(output);
    }

    @Override
    public ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 10) {
                value = input.readString();
                presenceBits |= 1;
            } else if (!parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    public StringMessage() {
        unknownFields = null;
        memoizedSize = -1;
    }
}
