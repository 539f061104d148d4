package com.belrorix.camerakit.internal;

public final class ModeMessage extends ProtoMessage {
    /**
     * Bit 0 marks mode_ as present; only then is mode_ counted in the size and written.
     */
    public int bitField0_ = 0;
    public int mode_ = 0;

    public ModeMessage() {
        this.unknownFields = null;
        this.memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = super.getSerializedSize();
        return (this.bitField0_ & 1) != 0 ? serializedSize + CodedOutput.computeInt32Size(1, this.mode_) : serializedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 marks the end of input.
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0). Values 0 to 6 are stored and
            // mark the field present. Any other value is dropped, leaving the previous state
            // unchanged.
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
                        this.mode_ = value;
                        this.bitField0_ |= 1;
                    default:
                }
            } else if (!parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        if ((this.bitField0_ & 1) != 0) {
            int mode = this.mode_;
            codedOutput.writeTag(1, 0);
            codedOutput.writeInt32NoTag(mode);
        }
        // The known field is written before the inherited data.
        super.writeTo(codedOutput);
    }
}
