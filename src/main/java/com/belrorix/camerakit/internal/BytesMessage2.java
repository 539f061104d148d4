/*
 * Holds two byte-array fields, numbered 1 and 2, and handles only those whose presence bit is set.
 * mergeFrom reads tags until input ends, stores each known field and sets its bit.
 * getSerializedSize and writeTo check the same bits, so a field assigned directly without its bit
 * is neither counted nor written. Unknown fields are left to the superclass.
 */
package com.belrorix.camerakit.internal;

public final class BytesMessage2 extends ProtoMessage {
    public byte[] data;
    public byte[] extra;
    /**
     * Bit 1 marks data as present and bit 2 marks extra.
     */
    public int presenceBits;

    public BytesMessage2() {
        this.presenceBits = 0;
        byte[] emptyBytes = ProtoInternal.EMPTY_BYTES;
        this.data = emptyBytes;
        this.extra = emptyBytes;
        this.unknownFields = null;
        this.memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = super.getSerializedSize();
        if ((this.presenceBits & 1) != 0) {
            serializedSize += CodedOutput.computeBytesSize(1, this.data);
        }
        return (this.presenceBits & 2) != 0 ? serializedSize + CodedOutput.computeBytesSize(2, this.extra) : serializedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
        while (true) {
            int tag = codedInput.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2), and tag 18 is
            // field 2 ((2 << 3) | 2).
            if (tag == 10) {
                this.data = codedInput.readBytes();
                this.presenceBits |= 1;
            } else if (tag == 18) {
                this.extra = codedInput.readBytes();
                this.presenceBits |= 2;
            } else if (!parseUnknownField(codedInput, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        if ((this.presenceBits & 1) != 0) {
            codedOutput.writeBytes(1, this.data);
        }
        if ((this.presenceBits & 2) != 0) {
            codedOutput.writeBytes(2, this.extra);
        }
        // Known fields are written before whatever the superclass writes.
        super.writeTo(codedOutput);
    }
}
