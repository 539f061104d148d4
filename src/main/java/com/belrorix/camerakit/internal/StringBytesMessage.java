/*
 * Protocol-buffer message with a string field 1 and a bytes field 2. Each has a presence bit, so
 * only fields that were set or read are sized and written.
 */
package com.belrorix.camerakit.internal;

public final class StringBytesMessage extends ProtoMessage {

    /**
     * Bit 1 marks text present and bit 2 marks data present; a default value is written only when
     * its bit is set.
     */
    public int presenceBits = 0;
    public String text = "";
    public byte[] data = new byte[0];

    public StringBytesMessage() {
        unknownFields = null;
        memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int size = super.getSerializedSize();
        if ((presenceBits & 1) != 0) {
            size += CodedOutput.computeStringSize(1, text);
        }
        if ((presenceBits & 2) != 0) {
            size += CodedOutput.computeBytesSize(2, data);
        }
        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
        int tag;
        do {
            tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left 3 ORed with wire type 2, so field 1 gives 10
            // and field 2 gives 18.
            if (tag == 10) {
                text = input.readString();
                presenceBits |= 1;
            } else if (tag == 18) {
                data = input.readBytes();
                presenceBits |= 2;
            }
        } while (tag == 10 || tag == 18 || parseUnknownField(input, tag));
        return this;
    }

    @Override
    public final void writeTo(CodedOutput s) {
        if ((presenceBits & 1) != 0) {
            String value = this.text;
            // Field 1 with the length-delimited wire type, the same tag 10 that mergeFrom reads.
            s.writeTag(1, 2);
            s.writeStringNoTag(value);
        }
        if ((presenceBits & 2) != 0) {
            s.writeBytes(2, this.data);
        }
        super.writeTo(s);
    }

}
