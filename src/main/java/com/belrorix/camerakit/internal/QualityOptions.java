/*
 * Holds two optional integer fields, type and level, and reads and writes them in protobuf-style
 * wire format. bitField records which fields are present: bit 1 for type and bit 2 for level. Only
 * present fields are counted by getSerializedSize and written by writeTo, so a field that was
 * never set is omitted even when its value is 0.
 */
package com.belrorix.camerakit.internal;

public final class QualityOptions extends ProtoMessage {
    public int bitField = 0;
    
    public int type = 0;
    
    public int level = 0;
    
    public QualityOptions() {
        this.unknownFields = null;
        // -1 marks the serialized size as not yet computed.
        this.memoizedSize = -1;
    }
    
    @Override
    public final int getSerializedSize() {
        int memoizedSerializedSize = super.getSerializedSize();
        if ((bitField & 1) != 0) {
            memoizedSerializedSize += CodedOutput.computeInt32Size(1, type);
        }
        if ((bitField & 2) != 0) {
            memoizedSerializedSize += CodedOutput.computeInt32Size(2, level);
        }
        return memoizedSerializedSize;
    }
    
    @Override
    public final ProtoMessage mergeFrom(final CodedInput codedInput) throws IoFailureException {
        while (true) {

            final int iterationCounter = codedInput.readTag();
            // Tag 0 marks the end of input, and the message parsed so far is returned.
            if (iterationCounter == 0) {
                return this;
            }
            else if (iterationCounter == 8) {
                final int intValue = codedInput.readInt32();
                switch (intValue) {
                    default: {
                        continue;
                    }
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4: {
                        this.type = intValue;
                        this.bitField |= 0x1;
                        continue;
                    }
                }
            }
            else if (iterationCounter == 16) {
                // Tag 16 is field 2 with wire type 0; only 0, 1 and 2 are kept as level, and other
                // values are skipped.
                final int intValue2 = codedInput.readInt32();
                switch (intValue2) {
                    case 0:
                    case 1:
                    case 2: {
                        this.level = intValue2;
                        this.bitField |= 0x2;
                        continue;
                    }
                    default: {
                        continue;
                    }
                }
            }
            else {
                // Any other tag goes to parseUnknownField; a false result stops parsing and
                // returns this.
                if (!parseUnknownField(codedInput, iterationCounter)) {
                    break;
                }
                continue;
            }
        }
        return this;
    }

    @Override
    public final void writeTo(final CodedOutput codedOutput) {
        if ((this.bitField & 0x1) != 0x0) {
            final int type = this.type;
            // Field 1 with wire type 0 is the same tag that mergeFrom reads back as 8.
            codedOutput.writeTag(1, 0);
            codedOutput.writeInt32NoTag(type);
        }
        if ((this.bitField & 0x2) != 0x0) {
            final int level = this.level;
            codedOutput.writeTag(2, 0);
            codedOutput.writeInt32NoTag(level);
        }
        super.writeTo(codedOutput);
    }
}
