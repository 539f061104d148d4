/*
 * Protobuf-style message with one optional 64-bit field, number 1, whose presence is tracked by
 * bit 1 of bitField0. Parsing sets the bit. Size computation and writing include the field only
 * while the bit is set, then add what the base class contributes.
 */
package com.belrorix.camerakit.internal;

public final class LongFieldMessage extends ProtoMessage {

    public int bitField0;
    public long timestamp = 0;

    public LongFieldMessage() {
        this.unknownFields = null;
        this.memoizedSize = -1;
        this.bitField0 = 0;
        this.timestamp = 0;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = super.getSerializedSize();
        // An unset field adds nothing, so a fresh message reports only the base size.
        if ((this.bitField0 & 1) != 0) {
            serializedSize += CodedOutput.computeLongSize(1, this.timestamp);
        }
        return serializedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
        while (true) {
            int tag = codedInput.readTag();
            if (tag != 0) {
                // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8.
                if (tag != 8) {
                    // Any other tag goes to parseUnknownField, and a false result from it ends
                    // parsing.
                    if (!parseUnknownField(codedInput, tag)) {
                        break;
                    }
                } else {
                    this.timestamp = codedInput.readLong();
                    this.bitField0 |= 1;
                }
            } else {
                // A tag of 0 means the input has ended.
                break;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        // The known field is written before the base class content.
        if ((this.bitField0 & 1) != 0) {
            codedOutput.writeLong(1, this.timestamp);
        }
        super.writeTo(codedOutput);
    }
}
