/*
 * Holds one optional bytes field, field 1, in a protobuf-style message. Bit 0 of bitField records
 * that it was set or parsed, and size and write include the field only when that bit is on.
 */
package com.belrorix.camerakit.internal;

public final class BytesMessage extends ProtoMessage {
  public int bitField;
  public byte[] payload;

  public BytesMessage() {
    bitField = 0;
    payload = ProtoInternal.EMPTY_BYTES;
    unknownFields = null;
    memoizedSize = -1;
  }

  @Override
  public int getSerializedSize() {
    int serializedSize = super.getSerializedSize();
    if ((bitField & 1) != 0) {
      serializedSize += CodedOutput.computeBytesSize(1, payload);
    }
    return serializedSize;
  }

  @Override
  public ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0) {
        return this;
      } else if (tag == 10) {
        payload = input.readBytes();
        bitField |= 1;
      } else if (!parseUnknownField(input, tag)) {
        return this;
      }
    }
  }

  @Override
  public void writeTo(CodedOutput output) {
    if ((bitField & 1) != 0) {
      output.writeBytes(1, payload);
    }
    super.writeTo(output);
  }
}
