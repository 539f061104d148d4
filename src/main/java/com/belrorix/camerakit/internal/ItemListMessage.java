/*
 * Protocol buffer message with a repeated submessage field 1, a repeated string field 2 and an
 * optional int32 field 3. getSerializedSize, writeTo and mergeFrom must agree on field numbers and
 * wire types. In mergeFrom, tags 10 and 18 are fields 1 and 2 as length-delimited, and tag 24 is
 * field 3 as a varint. Null array entries are skipped both when sizing and when writing.
 */
package com.belrorix.camerakit.internal;

public final class ItemListMessage extends ProtoMessage {

  /**
   * Bit 0 records that value was set. Without the bit, value is neither sized nor written.
   */
  public int presenceBits = 0;

  public VersionInfoProto[] items;

  public String[] tags;

  public int value;

  public ItemListMessage() {
    // The shared empty array is created lazily under the common init lock
    if (VersionInfoProto.EMPTY_ARRAY == null) {
      synchronized (ProtoInternal.LAZY_INIT_LOCK) {
        if (VersionInfoProto.EMPTY_ARRAY == null) {
          VersionInfoProto.EMPTY_ARRAY = new VersionInfoProto[0];
        }
      }
    }
    items = VersionInfoProto.EMPTY_ARRAY;
    tags = ProtoInternal.EMPTY_STRING_ARRAY;
    value = 0;
    unknownFieldData = null;
    cachedSize = -1;
  }

  @Override
  public final int getSerializedSize() {
    int size = super.getSerializedSize();
    VersionInfoProto[] vArray = this.items;
    if (vArray != null && vArray.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        VersionInfoProto v = vArray[i];
        if (v != null) {
          size += CodedOutput.computeMessageSize(1, v);
        }
      }
    }
    String[] fArray = this.tags;
    if (fArray != null && fArray.length > 0) {
      int dataCount = 0;
      int dataSize = 0;
      for (int i = 0; i < this.tags.length; i++) {
        String f = fArray[i];
        if (f != null) {
          dataCount++;
          // Each non-null string costs its varint length prefix plus its encoded bytes, and
          // dataCount later adds one tag byte per string. For "ab" that is 1 tag + 1 length + 2
          // bytes = 4.
          int length = CodedOutput.encodedLength(f);
          dataSize += CodedOutput.computeRawVarint32Size(length) + length;
        }
      }
      size += dataSize;
      size += dataCount;
    }
    // Only the presence bit decides inclusion, so a value of 0 with the bit set is still sized and
    // written.
    if ((this.presenceBits & 0x1) != 0) {
      size += CodedOutput.computeInt32Size(3, this.value);
    }
    return size;
  }

  @Override
  public final ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
    VersionInfoProto[] sArray;
    int length;
    VersionInfoProto[] newSArray;
    String[] fArray;
    String[] newFArray;
    while (true) {
      int fieldNumber = input.readTag();
      switch (fieldNumber) {
        case 0:
          return this;
        case 10:
          {
            // The run of consecutive field-1 entries sets the size of the new array. Existing
            // items are copied first, so repeated occurrences append rather than replace.
            int repeatedArrayLen = ProtoInternal.getRepeatedFieldArrayLength(input, 10);
            length = (sArray = this.items) == null ? 0 : sArray.length;
            newSArray = new VersionInfoProto[length + repeatedArrayLen];
            if (0 != length) {
              System.arraycopy(sArray, 0, newSArray, 0, length);
            }
            // The next tag is read after every element except the last, because the outer loop
            // reads the tag that follows the run. With 2 existing items and a run of 3, the loop
            // fills indices 2 and 3, and index 4 is filled after it.
            for (; length < newSArray.length - 1; ++length) {
              newSArray[length] = new VersionInfoProto();
              input.readMessage(newSArray[length]);
              input.readTag();
            }
            newSArray[length] = new VersionInfoProto();
            input.readMessage(newSArray[length]);
            this.items = newSArray;
            break;
          }
        case 18:
          {
            int repeatedArrayLen = ProtoInternal.getRepeatedFieldArrayLength(input, 18);
            length = (fArray = this.tags) == null ? 0 : fArray.length;
            newFArray = new String[length + repeatedArrayLen];
            if (0 != length) {
              System.arraycopy(fArray, 0, newFArray, 0, length);
            }
            for (; length < newFArray.length - 1; ++length) {
              newFArray[length] = input.readString();
              input.readTag();
            }
            newFArray[length] = input.readString();
            this.tags = newFArray;
            break;
          }
        case 24:
          {
            this.value = input.readInt32();
            this.presenceBits |= 0x1;
            break;
          }
        default:
          {
            // A false result from parseUnknownField stops parsing and returns the message as read
            // so far.
            if (!parseUnknownField(input, fieldNumber)) {
              return this;
            }
            break;
          }
      }
    }
  }

  @Override
  public final void writeTo(CodedOutput output) {
    VersionInfoProto[] vArray = this.items;
    if (vArray != null && vArray.length > 0) {
      for (int i = 0; i < this.items.length; i++) {
        VersionInfoProto v = vArray[i];
        if (v != null) {
          output.writeMessage(1, v);
        }
      }
    }
    String[] fArray = this.tags;
    if (fArray != null && fArray.length > 0) {
      for (int i = 0; i < this.tags.length; i++) {
        String f = fArray[i];
        if (f != null) {
          output.writeTag(2, 2);
          output.writeStringNoTag(f);
        }
      }
    }
    if ((this.presenceBits & 0x1) != 0) {
      output.writeTag(3, 0);
      output.writeInt32NoTag(this.value);
    }
    // Known fields are written in field order before super.writeTo, matching the size above, which
    // starts from super's size.
    super.writeTo(output);
  }
}
