/*
 * Holds two optional booleans as protobuf fields 1 and 2, with bit 0 and bit 1 of presence
 * recording which ones were set or parsed. Size, parse and write all check the same bits, so a
 * field counts only when its bit is on.
 */
package com.belrorix.camerakit.internal;

public final class FlagsMessage extends ProtoMessage {
  public int presence;
  public boolean first;
  public boolean second;

  public FlagsMessage() {
    presence = 0;
    first = false;
    second = false;
    unknownFields = null;
    memoizedSize = -1;
  }

  @Override
  public int getSerializedSize() {
    int serializedSize = super.getSerializedSize();
    if ((presence & 1) != 0) {
      serializedSize = SizeUtil.computeTagSize(1, serializedSize);
    }
    if ((presence & 2) != 0) {
      serializedSize = SizeUtil.computeTagSize(2, serializedSize);
    }
    return serializedSize;
  }

  @Override
  public ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
    while (true) {
      int tag = input.readTag();
      if (tag == 0) {
        return this;
      } else if (tag == 8) {
        first = input.readBool();
        presence |= 1;
      } else if (tag == 16) {
        second = input.readBool();
        presence |= 2;
      } else if (!parseUnknownField(input, tag)) {
        return this;
      }
    }
  }

  @Override
  public void writeTo(CodedOutput output) {
    // Present fields are written in field-number order, ahead of the base class output.
    if ((presence & 1) != 0) {
      output.writeBool(1, first);
    }
    if ((presence & 2) != 0) {
      output.writeBool(2, second);
    }
    super.writeTo(output);
  }
}
