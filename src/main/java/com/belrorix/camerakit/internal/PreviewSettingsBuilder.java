/*
 * A protocol-buffer message with two optional fields: field 1 is an int32 mode and field 2 is an
 * enum format. presenceBits records which of them were set, so size, parse and write all skip
 * absent fields.
 */
package com.belrorix.camerakit.internal;

public final class PreviewSettingsBuilder extends ProtoMessage {
    public int presenceBits = 0;
    public int mode_ = 0;
    public int format_ = 0;

    public PreviewSettingsBuilder() {
        this.unknownFields = null;
        // -1 marks the serialized size as not yet computed.
        this.memoizedSize = -1;
    }

    @Override // com.belrorix.camerakit.internal.ProtoMessage
    public final int getSerializedSize() {
        int serializedSize = super.getSerializedSize();
        if ((this.presenceBits & 1) != 0) {
            serializedSize += CodedOutput.computeInt32Size(1, this.mode_);
        }
        if ((this.presenceBits & 2) != 0) {
            serializedSize += CodedOutput.computeEnumSize(2, this.format_);
        }
        return serializedSize;
    }

    @Override // com.belrorix.camerakit.internal.ProtoMessage
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
        while (true) {
            // Tag 0 signals the end of input. Tag 8 is field 1 and tag 16 is field 2, both with
            // wire type 0.
            int tag = codedInput.readTag();
            if (tag == 0) {
                break;
            }
            if (tag == 8) {
                this.mode_ = codedInput.readInt32();
                this.presenceBits |= 1;
            } else if (tag == 16) {
                int value = codedInput.readInt32();
                // Unknown enum values are ignored.
                if (value == 0 || value == 1 || value == 2 || value == 3 || value == 4) {
                    // Values outside 0 to 4 leave the field absent and are not kept anywhere.
                    this.format_ = value;
                    this.presenceBits |= 2;
                }
            } else if (!parseUnknownField(codedInput, tag)) {
                break;
            }
        }
        return this;
    }

    @Override // com.belrorix.camerakit.internal.ProtoMessage
    public final void writeTo(CodedOutput codedOutput) {
        if ((this.presenceBits & 1) != 0) {
            codedOutput.writeInt32(1, this.mode_);
        }
        if ((this.presenceBits & 2) != 0) {
            int format = this.format_;
            // The enum is written as a varint tag for field 2 followed by its raw int32 value.
            // Fields are written in field-number order before super.writeTo runs.
            codedOutput.writeTag(2, 0);
            codedOutput.writeInt32NoTag(format);
        }
        super.writeTo(codedOutput);
    }
}
