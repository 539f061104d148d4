/*
 * Protocol-buffer-style message with one optional string field, number 1, whose presence bit
 * decides whether it is counted in the size and written out.
 */
package com.belrorix.camerakit.internal;

public final class TextMessage extends ProtoMessage {
  /**
   * mergeFrom sets bit 0x1; assigning text without also setting the bit leaves the text out of
   * both the size and the output.
   */
  public int presenceBits = 0;

  public String text = "";

  public TextMessage() {
    unknownFields = null;
    memoizedSize = -1;
  }

  @Override
  public int getSerializedSize() {
    int memoizedSize = super.getSerializedSize();
    if ((presenceBits & 0x00000001) != 0) {
      memoizedSize += CodedOutput.computeStringSize(1, this.text);
    }
    return memoizedSize;
  }

  @Override
  public ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with wire type 2, length-delimited; a later occurrence of the tag
        // replaces the text.
        case 10: {
          this.text = input.readString();
          presenceBits |= 0x00000001;
          break;
        }
        default: {
          if (!parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }

  @Override
  public void writeTo(CodedOutput output) {
    if ((presenceBits & 0x00000001) != 0) {
      output.writeTag(1, 2);
      output.writeStringNoTag(this.text);
    }
    super.writeTo(output);
  }
}
