/*
 * Protobuf message with one optional boolean, field 1. Its presence is tracked in bit 0 of
 * presenceBits, so an explicitly set false is still written.
 */
package com.belrorix.camerakit.internal;

public final class ToggleMessage extends ProtoMessage {

    public int presenceBits = 0;
    public boolean enabled = false;

    public ToggleMessage() {
        this.unknownFields = null;
        // -1 marks the serialized size as not yet computed.
        this.memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int e = super.getSerializedSize();
        // Field 1 adds to the size only when its presence bit is set.
        if ((this.presenceBits & 1) != 0) {
            e = SizeUtil.computeTagSize(1, e);
        }
        return e;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInputByteBufferNano) throws IoFailureException {
        while (true) {
            int p = codedInputByteBufferNano.readTag();
            // Tag 0 means the end of the input has been reached.
            if (p != 0) {
                // Tag 8 is field 1 with the varint wire type: (1 << 3) | 0.
                if (p == 8) {
                    this.enabled = codedInputByteBufferNano.readBool();
                    this.presenceBits |= 1;
                } else if (!parseUnknownField(codedInputByteBufferNano, p)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput codedOutputByteBufferNano) {
        // Field 1 is written only when its presence bit is set, whatever its value.
        if ((this.presenceBits & 1) != 0) {
            codedOutputByteBufferNano.writeBool(1, this.enabled);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
}
