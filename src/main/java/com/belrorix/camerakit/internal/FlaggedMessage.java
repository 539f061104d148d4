/*
 * Protocol-buffer message with two optional boolean fields, numbered 1 and 2, whose presence is
 * tracked in presenceBits so that sizing, parsing and writing handle only the fields actually set
 * or read.
 */
package com.belrorix.camerakit.internal;

public final class FlaggedMessage extends ProtoMessage {
    /**
     * Bit 1 marks firstFlag as present and bit 2 marks secondFlag, so the value ranges from 0 to
     * 3.
     */
    public int presenceBits = 0;
    public boolean firstFlag = false;
    public boolean secondFlag = false;

    public FlaggedMessage() {
        this.unknownFields = null;
        this.memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int size = super.getSerializedSize();
        if ((this.presenceBits & 1) != 0) {
            size = SizeUtil.computeTagSize(1, size);
        }
        return (this.presenceBits & 2) != 0 ? SizeUtil.computeTagSize(2, size) : size;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
        while (true) {
            int readTag = input.readTag();
            if (readTag != 0) {
                // Tag 8 is field 1 with varint wire type (1 << 3 | 0), tag 16 is field 2, and tag
                // 0 means the end of input.
                if (readTag == 8) {
                    this.firstFlag = input.readBool();
                    this.presenceBits |= 1;
                } else if (readTag != 16) {
                    if (!super.parseUnknownField(input, readTag)) {
                        break;
                    }
                } else {
                    this.secondFlag = input.readBool();
                    this.presenceBits |= 2;
                }
            } else {
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutput output) {
        // Presence decides the output, not the value, so a false that was parsed is still written.
        if ((this.presenceBits & 1) != 0) {
            output.writeBool(1, this.firstFlag);
        }
        if ((this.presenceBits & 2) != 0) {
            output.writeBool(2, this.secondFlag);
        }
        super.writeTo(output);
    }
}
