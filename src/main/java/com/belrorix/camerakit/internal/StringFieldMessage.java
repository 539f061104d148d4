/*
 * Message with one optional string field, number 1, whose presence is tracked in bit 0 of
 * bitField0_. Parsing sets the bit, and size and writing include the field only when it is set,
 * then defer to the superclass.
 */
package com.belrorix.camerakit.internal;

public final class StringFieldMessage extends ProtoMessage {
	private int bitField0_;
	private String stringField_;

	public StringFieldMessage() {
		this.bitField0_ = 0;
		this.stringField_ = "";
		this.unknownFields = null;
		this.memoizedSize = -1;
	}

	@Override
	public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
		while (true) {
			int tag = codedInput.readTag();
			if (tag == 0) {
				return this;
			}
			// Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2.
			if (tag == 10) {
				this.stringField_ = codedInput.readString();
				this.bitField0_ |= 0x1;
				continue;
			}
			// Unknown tags go to the superclass, and a false return stops parsing.
			if (!this.parseUnknownField(codedInput, tag)) {
				break;
			}
		}
		return this;
	}

	@Override
	public final int getSerializedSize() {
		int serializedSize = super.getSerializedSize();
		return (this.bitField0_ & 1) != 0x0 ? (serializedSize + CodedOutput.computeStringSize(1, this.stringField_))
				: serializedSize;
	}

	@Override
	public final void writeTo(CodedOutput codedOutput) {
		if ((this.bitField0_ & 1) != 0x0) {
			codedOutput.writeTag(1, 2);
			codedOutput.writeString(this.stringField_);
		}
		super.writeTo(codedOutput);
	}
}
