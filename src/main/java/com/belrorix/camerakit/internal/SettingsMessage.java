/*
 * Protocol-buffer-style message with twelve optional fields, eight small enum-like ints and four
 * booleans, numbered 1 to 12 in declaration order. presenceBits records which fields have been
 * set: mergeFrom sets a field's bit when it reads an accepted value, and getSerializedSize and
 * writeTo consider only fields whose bit is set. mergeFrom reads tags until tag 0 or an unknown
 * field it cannot parse, and it rejects int values outside each field's fixed range. writeTo emits
 * fields in number order and then the superclass output.
 */
package com.belrorix.camerakit.internal;

public final class SettingsMessage extends ProtoMessage {
  /**
   * Bit n-1 stands for field n, so 0x1 is format and 0x800 is mirrored; a field assigned directly
   * without setting its bit stays out of both the size and the output.
   */
  public int presenceBits = 0;

  /**
   * Field 1, bit 0x1; mergeFrom keeps only 0, 1 or 2.
   */
  public int format = 0;

  /**
   * Field 2, bit 0x2; values 0 to 3 are accepted.
   */
  public int colorSpace = 0;

  /**
   * Field 3, bit 0x4; values 0 to 3 are accepted.
   */
  public int alphaMode = 0;

  /**
   * Field 4, bit 0x8; values 0 to 2 are accepted.
   */
  public int orientation = 0;

  /**
   * Field 5, bit 0x10; values 0 to 4 are accepted.
   */
  public int quality = 0;

  /**
   * Field 6, bit 0x20; values 0 to 2 are accepted.
   */
  public int rotation = 0;

  /**
   * Field 7, bit 0x40; any boolean read is accepted.
   */
  public boolean flipEnabled = false;

  /**
   * Field 8, bit 0x80; values 0 to 2 are accepted.
   */
  public int codec = 0;

  /**
   * Field 9, bit 0x100; values 0 to 2 are accepted.
   */
  public int profile = 0;

  /**
   * Field 10, bit 0x200.
   */
  public boolean hasAudio = false;

  /**
   * Field 11, bit 0x400.
   */
  public boolean stabilized = false;

  /**
   * Field 12, bit 0x800.
   */
  public boolean mirrored = false;

  public SettingsMessage() {
    unknownFields = null;
    memoizedSize = -1;
  }

  @Override
  public int getSerializedSize() {
    // The local shadows the inherited memoizedSize field, so the sum is recomputed on each call
    // rather than stored.
    int memoizedSize = super.getSerializedSize();
    if ((presenceBits & 0x00000001) != 0) {
      memoizedSize += CodedOutput.computeInt32Size(1, this.format);
    }
    if ((presenceBits & 0x00000002) != 0) {
      memoizedSize += CodedOutput.computeInt32Size(2, this.colorSpace);
    }
    if ((presenceBits & 0x00000004) != 0) {
      memoizedSize += CodedOutput.computeInt32Size(3, this.alphaMode);
    }
    if ((presenceBits & 0x00000008) != 0) {
      memoizedSize += CodedOutput.computeInt32Size(4, this.orientation);
    }
    if ((presenceBits & 0x00000010) != 0) {
      memoizedSize += CodedOutput.computeInt32Size(5, this.quality);
    }
    if ((presenceBits & 0x00000020) != 0) {
      memoizedSize += CodedOutput.computeInt32Size(6, this.rotation);
    }
    if ((presenceBits & 0x00000040) != 0) {
      memoizedSize = SizeUtil.computeTagSize(7, memoizedSize);
    }
    if ((presenceBits & 0x00000080) != 0) {
      memoizedSize += CodedOutput.computeInt32Size(8, this.codec);
    }
    if ((presenceBits & 0x00000100) != 0) {
      memoizedSize += CodedOutput.computeInt32Size(9, this.profile);
    }
    if ((presenceBits & 0x00000200) != 0) {
      memoizedSize = SizeUtil.computeTagSize(10, memoizedSize);
    }
    if ((presenceBits & 0x00000400) != 0) {
      memoizedSize = SizeUtil.computeTagSize(11, memoizedSize);
    }
    if ((presenceBits & 0x00000800) != 0) {
      memoizedSize = SizeUtil.computeTagSize(12, memoizedSize);
    }
    return memoizedSize;
  }

  @Override
  public ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {
    while (true) {
      // A tag is the field number times eight plus the wire type, so tag 8 is field 1 and tag 96
      // is field 12, both varints; tag 0 returns the message.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // A repeated tag overwrites the earlier value, so the last accepted occurrence wins.
        case 8: {
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
              this.format = value;
              presenceBits |= 0x00000001;
              break;
            // An out-of-range value is consumed but dropped: continue restarts the read loop and
            // leaves format and its bit as they were, so for example 7 for field 1 changes
            // nothing.
            default:
              continue;
          }
          break;
        }
        case 16: {
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
              this.colorSpace = value;
              presenceBits |= 0x00000002;
              break;
            default:
              continue;
          }
          break;
        }
        case 24: {
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
              this.alphaMode = value;
              presenceBits |= 0x00000004;
              break;
            default:
              continue;
          }
          break;
        }
        case 32: {
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
              this.orientation = value;
              presenceBits |= 0x00000008;
              break;
            default:
              continue;
          }
          break;
        }
        case 40: {
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
              this.quality = value;
              presenceBits |= 0x00000010;
              break;
            default:
              continue;
          }
          break;
        }
        case 48: {
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
              this.rotation = value;
              presenceBits |= 0x00000020;
              break;
            default:
              continue;
          }
          break;
        }
        case 56: {
          this.flipEnabled = input.readBool();
          presenceBits |= 0x00000040;
          break;
        }
        case 64: {
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
              this.codec = value;
              presenceBits |= 0x00000080;
              break;
            default:
              continue;
          }
          break;
        }
        case 72: {
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
              this.profile = value;
              presenceBits |= 0x00000100;
              break;
            default:
              continue;
          }
          break;
        }
        case 80: {
          this.hasAudio = input.readBool();
          presenceBits |= 0x00000200;
          break;
        }
        case 88: {
          this.stabilized = input.readBool();
          presenceBits |= 0x00000400;
          break;
        }
        case 96: {
          this.mirrored = input.readBool();
          presenceBits |= 0x00000800;
          break;
        }
        default: {
          // A false result from parseUnknownField stops parsing and returns the fields merged so
          // far.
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
      // Wire type 0 marks a varint; each int field writes its tag first and then the raw value.
      output.writeTag(1, 0);
      output.writeInt32NoTag(this.format);
    }
    if ((presenceBits & 0x00000002) != 0) {
      output.writeTag(2, 0);
      output.writeInt32NoTag(this.colorSpace);
    }
    if ((presenceBits & 0x00000004) != 0) {
      output.writeTag(3, 0);
      output.writeInt32NoTag(this.alphaMode);
    }
    if ((presenceBits & 0x00000008) != 0) {
      output.writeTag(4, 0);
      output.writeInt32NoTag(this.orientation);
    }
    if ((presenceBits & 0x00000010) != 0) {
      output.writeTag(5, 0);
      output.writeInt32NoTag(this.quality);
    }
    if ((presenceBits & 0x00000020) != 0) {
      output.writeTag(6, 0);
      output.writeInt32NoTag(this.rotation);
    }
    if ((presenceBits & 0x00000040) != 0) {
      output.writeBool(7, this.flipEnabled);
    }
    if ((presenceBits & 0x00000080) != 0) {
      output.writeTag(8, 0);
      output.writeInt32NoTag(this.codec);
    }
    if ((presenceBits & 0x00000100) != 0) {
      output.writeTag(9, 0);
      output.writeInt32NoTag(this.profile);
    }
    if ((presenceBits & 0x00000200) != 0) {
      output.writeBool(10, this.hasAudio);
    }
    if ((presenceBits & 0x00000400) != 0) {
      output.writeBool(11, this.stabilized);
    }
    if ((presenceBits & 0x00000800) != 0) {
      output.writeBool(12, this.mirrored);
    }
    // The superclass output is appended after all twelve known fields.
    super.writeTo(output);
  }
}
