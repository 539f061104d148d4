/*
 * A protobuf-encoded message with a string label in field 1, a LensDescriptor in field 2 and an
 * int32 count in field 3. Bit 1 of hasBits marks the label as present and bit 2 marks the count,
 * while the sub-message counts as present whenever it is non-null. Sizing, parsing and writing all
 * use these same presence rules, so a field is written exactly when it is counted in the size.
 */
package com.belrorix.camerakit.internal;

public final class TaggedPayloadMessage extends ProtoMessage {
    public int hasBits = 0;
    public String label = "";
    public LensDescriptor subMessage = null;
    public int count = 0;

    public TaggedPayloadMessage() {
        this.unknownFields = null;
        this.memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int size = super.getSerializedSize();
        // The label is counted whenever its bit is set, even when it is the empty string.
        if ((this.hasBits & 1) != 0) {
            size += CodedOutput.computeStringSize(1, this.label);
        }
        LensDescriptor lensDescriptor = this.subMessage;
        if (lensDescriptor != null) {
            size += CodedOutput.computeMessageSize(2, lensDescriptor);
        }
        // For example, with only the count bit set and count 5, the size is the superclass size
        // plus 2: one byte for the tag and one for the varint.
        return (this.hasBits & 2) != 0 ? size + CodedOutput.computeInt32Size(3, this.count) : size;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
            while (true) {
                int tag = codedInput.readTag();
                // A tag of 0 marks the end of input.
                if (tag != 0) {
                    // Tags combine field number and wire type as number times 8 plus type: 10 is
                    // field 1 length-delimited, 18 is field 2 length-delimited, and 24 is field 3
                    // varint.
                    if (tag == 10) {
                        this.label = codedInput.readString();
                        this.hasBits |= 1;
                    } else if (tag == 18) {
                        // An existing sub-message is reused, so a repeated field 2 merges into it
                        // instead of replacing it.
                        if (this.subMessage == null) {
                            this.subMessage = new LensDescriptor();
                        }
                        codedInput.readMessage(this.subMessage);
                    } else if (tag == 24) {
                        this.count = codedInput.readInt32();
                        this.hasBits |= 2;
                    } else if (!parseUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    return this;
                }
            }
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        // Fields are written in number order, 1 then 2 then 3, followed by whatever the superclass
        // writes.
        if ((this.hasBits & 1) != 0) {
            String str = this.label;
            // writeTag(1, 2) produces the same tag 10 that mergeFrom reads for the label.
            codedOutput.writeTag(1, 2);
            codedOutput.writeStringNoTag(str);
        }
        LensDescriptor lensDescriptor = this.subMessage;
        if (lensDescriptor != null) {
            codedOutput.writeMessage(2, lensDescriptor);
        }
        if ((this.hasBits & 2) != 0) {
            int value = this.count;
            codedOutput.writeTag(3, 0);
            codedOutput.writeInt32NoTag(value);
        }
        super.writeTo(codedOutput);
    }
}
