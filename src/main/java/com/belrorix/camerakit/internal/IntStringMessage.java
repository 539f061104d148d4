/*
 * Protobuf-style message with an int32 field 1 (mode) and a string field 2 (name). Each field is
 * tracked by a bit in presentBits, so only fields that have been set are sized and written.
 */
package com.belrorix.camerakit.internal;

public final class IntStringMessage extends ProtoMessage {

    public int mode = 0;

    public String name = "";

    /**
     * Bit 1 means mode was set, and bit 2 means name was set.
     */
    public int presentBits = 0;

    public IntStringMessage() {
        unknownFields = null;
        memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = super.getSerializedSize();
        if ((this.presentBits & 1) != 0) {
            serializedSize += CodedOutput.computeInt32Size(1, this.mode);
        }
        if ((this.presentBits & 2) != 0) {
            return serializedSize + CodedOutput.computeStringSize(2, this.name);
        }
        return serializedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
        while (true) {
            int tag = codedInput.readTag();
            // Tag 0 ends the input. Tag 8 is field 1 as a varint (1<<3|0), and tag 18 is field 2
            // length-delimited (2<<3|2).
            if (tag == 0) {
                break;
            } else if (tag != 8) {
                if (tag != 18) {
                    // Other tags are handed to parseUnknownField, and parsing stops when it
                    // returns false.
                    if (!parseUnknownField(codedInput, tag)) {
                        break;
                    }
                } else {
                    this.name = codedInput.readString();
                    this.presentBits |= 2;
                }
            } else {
                int m = codedInput.readInt32();
                // Values outside 0 to 4 are dropped; mode and its present bit stay as they were.
                if (m == 0 || m == 1 || m == 2 || m == 3 || m == 4) {
                    this.mode = m;
                    this.presentBits |= 1;
                }
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        if ((this.presentBits & 1) != 0) {
            int i = this.mode;
            // The varint mode uses wire type 0 and the length-prefixed name uses type 2; with only
            // mode 3 set, the bytes are 0x08 0x03.
            codedOutput.writeTag(1, 0);
            codedOutput.writeInt32NoTag(i);
        }
        if ((this.presentBits & 2) != 0) {
            String str = this.name;
            codedOutput.writeTag(2, 2);
            codedOutput.writeStringNoTag(str);
        }
        // Inherited content is written after both fields, matching a size that starts from
        // super.getSerializedSize.
        super.writeTo(codedOutput);
    }

}
