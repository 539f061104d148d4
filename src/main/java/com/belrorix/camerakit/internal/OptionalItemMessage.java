/*
 * Protocol buffer message with an optional submessage field 1 and an optional int32 mode field 2.
 * The submessage counts as present whenever it is non-null. Mode needs bit 0 of presenceBits, so a
 * mode of 0 is written only when that bit is set.
 */
package com.belrorix.camerakit.internal;

public final class OptionalItemMessage extends ProtoMessage {

  public static volatile OptionalItemMessage[] CACHE;

  public int presenceBits = 0;

  public ValueMessage value = null;

  public int mode = 0;

  public OptionalItemMessage() {
    unknownFieldData = null;
    cachedSize = -1;
  }

  @Override
  public final int getSerializedSize() {
    int size = super.getSerializedSize();
    ValueMessage message = this.value;
    if (message != null) size += CodedOutput.computeMessageSize(1, message);
    if ((this.presenceBits & 0x1) != 0) size += CodedOutput.computeInt32Size(2, this.mode);
    return size;
  }

  @Override
  public final ProtoMessage mergeFrom(final CodedInput input) throws IoFailureException {
    while (true) {
      final int fieldNumber = input.readTag();
      switch (fieldNumber) {
        case 0 -> {
          return this;
        }
        case 10 -> {
          // Tag 10 is field 1, length-delimited. A repeated occurrence merges into the existing
          // value instead of replacing it.
          if (this.value == null) this.value = new ValueMessage();
          input.readMessage(this.value);
        }
        case 16 -> {
          // Tag 16 is field 2 as a varint. Reading it also sets the presence bit, so writeTo emits
          // it.
          this.mode = input.readInt32();
          this.presenceBits |= 0x1;
        }
        default -> {
          if (!this.parseUnknownField(input, fieldNumber)) {
            return this;
          }
        }
      }
    }
  }

  @Override
  public final void writeTo(CodedOutput output) {
    ValueMessage message = this.value;
    if (message != null) output.writeMessage(1, message);
    if ((this.presenceBits & 0x1) != 0) {
      output.writeTag(2, 0);
      output.writeInt32NoTag(this.mode);
    }
    super.writeTo(output);
  }
}
