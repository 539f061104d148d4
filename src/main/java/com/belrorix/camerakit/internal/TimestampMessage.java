/*
 * Protocol buffer message with two 64-bit times and a flag, each tracked in bitField: bit 1 for
 * startTime, bit 2 for endTime and bit 4 for enabled. Parsing sets a bit whenever its field is
 * read, and sizing and writing include only fields whose bit is set.
 */
package com.belrorix.camerakit.internal;

public final class TimestampMessage extends ProtoMessage {
    public int bitField = 0;
    public long startTime = 0;
    public long endTime = 0;
    /**
     * Assigning any of these fields directly without setting its bit leaves it out of the written
     * output.
     */
    public boolean enabled = false;

    public TimestampMessage() {
        this.unknownFields = null;
        this.memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = super.getSerializedSize();
        if ((this.bitField & 1) != 0) {
            serializedSize += CodedOutput.computeInt64Size(1, this.startTime);
        }
        if ((this.bitField & 2) != 0) {
            serializedSize += CodedOutput.computeInt64Size(2, this.endTime);
        }
        return (this.bitField & 4) != 0 ? SizeUtil.computeTagSize(3, serializedSize) : serializedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
        while (true) {
            int tag = codedInput.readTag();
            if (tag != 0) {
                // Tags 8, 16 and 24 are fields 1 to 3 with wire type 0, the varint encoding.
                if (tag == 8) {
                    this.startTime = codedInput.readInt64();
                    this.bitField |= 1;
                } else if (tag == 16) {
                    this.endTime = codedInput.readInt64();
                    this.bitField |= 2;
                } else if (tag == 24) {
                    this.enabled = codedInput.readBool();
                    this.bitField |= 4;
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
        if ((this.bitField & 1) != 0) {
            codedOutput.writeInt64(1, this.startTime);
        }
        if ((this.bitField & 2) != 0) {
            codedOutput.writeInt64(2, this.endTime);
        }
        if ((this.bitField & 4) != 0) {
            codedOutput.writeBool(3, this.enabled);
        }
        super.writeTo(codedOutput);
    }
}
