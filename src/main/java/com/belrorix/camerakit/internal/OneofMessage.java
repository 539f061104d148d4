/*
 * Protocol buffer message holding one of six sub-message fields at a time: oneofCase records which
 * field, numbered 1 to 6, is set, with 0 meaning none, and value holds that field's message.
 * Parsing reads tagged fields until the input ends, sizing adds the chosen field to the base size,
 * and writing emits the chosen field before the inherited output.
 */
package com.belrorix.camerakit.internal;

public final class OneofMessage extends ProtoMessage {
    public static volatile OneofMessage[] instances;
    public int oneofCase = 0;
    public ProtoMessage value = null;

    public OneofMessage() {
        this.unknownFields = null;
        // Starts at -1, which no real serialized size can equal.
        this.memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int serializedSize = super.getSerializedSize();
        // At most one of these branches matches, since oneofCase holds a single number.
        if (this.oneofCase == 1) {
            serializedSize += CodedOutput.computeMessageSize(1, this.value);
        }
        if (this.oneofCase == 2) {
            serializedSize += CodedOutput.computeMessageSize(2, this.value);
        }
        if (this.oneofCase == 3) {
            serializedSize += CodedOutput.computeMessageSize(3, this.value);
        }
        if (this.oneofCase == 4) {
            serializedSize += CodedOutput.computeMessageSize(4, this.value);
        }
        if (this.oneofCase == 5) {
            serializedSize += CodedOutput.computeMessageSize(5, this.value);
        }
        return this.oneofCase == 6 ? serializedSize + CodedOutput.computeMessageSize(6, this.value) : serializedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
        while (true) {
            int tag = codedInput.readTag();
            // A tag of 0 means the input is exhausted.
            if (tag != 0) {
                // Each tag is the field number times eight plus wire type 2 for length-delimited
                // data: 10 is field 1, 18 is field 2, and so on up to 50 for field 6.
                if (tag == 10) {
                    // A repeat of the current case merges into the existing message; a different
                    // case replaces value with a new empty message, dropping the old one.
                    if (this.oneofCase != 1) {
                        this.value = new OneofFieldMessage();
                    }
                    codedInput.readMessage(this.value);
                    // The case is set after reading, so when several cases appear in the input,
                    // the last one read wins.
                    this.oneofCase = 1;
                } else if (tag == 18) {
                    if (this.oneofCase != 2) {
                        this.value = new OneofEntryMessage();
                    }
                    codedInput.readMessage(this.value);
                    this.oneofCase = 2;
                } else if (tag == 26) {
                    if (this.oneofCase != 3) {
                        this.value = new UnknownFieldParser();
                    }
                    codedInput.readMessage(this.value);
                    this.oneofCase = 3;
                } else if (tag == 34) {
                    if (this.oneofCase != 4) {
                        this.value = new MessageMerger();
                    }
                    codedInput.readMessage(this.value);
                    this.oneofCase = 4;
                } else if (tag == 42) {
                    if (this.oneofCase != 5) {
                        this.value = new FieldParsingBuilder();
                    }
                    codedInput.readMessage(this.value);
                    this.oneofCase = 5;
                } else if (tag == 50) {
                    if (this.oneofCase != 6) {
                        this.value = new OneofPayloadMessage();
                    }
                    codedInput.readMessage(this.value);
                    this.oneofCase = 6;
                } else if (!parseUnknownField(codedInput, tag)) {
                    return this;
                }
            } else {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput codedOutput) {
        if (this.oneofCase == 1) {
            codedOutput.writeMessage(1, this.value);
        }
        if (this.oneofCase == 2) {
            codedOutput.writeMessage(2, this.value);
        }
        if (this.oneofCase == 3) {
            codedOutput.writeMessage(3, this.value);
        }
        if (this.oneofCase == 4) {
            codedOutput.writeMessage(4, this.value);
        }
        if (this.oneofCase == 5) {
            codedOutput.writeMessage(5, this.value);
        }
        if (this.oneofCase == 6) {
            codedOutput.writeMessage(6, this.value);
        }
        super.writeTo(codedOutput);
    }
}
