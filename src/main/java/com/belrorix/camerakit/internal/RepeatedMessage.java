/*
 * Protocol-buffer message with one repeated embedded-message field, number 1, held as a
 * RepeatedEntry array. Parsing appends batches of entries, sizing counts each non-null entry, and
 * writing emits the entries before the base message's fields.
 */
package com.belrorix.camerakit.internal;

public final class RepeatedMessage extends ProtoMessage {

    /**
     * This field is public and mutable; getSerializedSize and writeTo treat null like an empty
     * array and skip null entries.
     */
    public RepeatedEntry[] items;

    public RepeatedMessage() {
        super();

        // Double-checked lazy creation of one shared zero-length array, so new messages do not
        // each allocate their own.
        if (RepeatedEntry.EMPTY_ARRAY == null) {
            synchronized(ProtoLocks.LAZY_INIT) {
                if (RepeatedEntry.EMPTY_ARRAY == null) {
                    RepeatedEntry.EMPTY_ARRAY = new RepeatedEntry[0];
                }
            }
        }

        this.items = RepeatedEntry.EMPTY_ARRAY;
        this.unknownFields = null;
        this.memoizedSize = -1;
    }

    @Override
    public final int getSerializedSize() {
        int size = super.getSerializedSize();
        if (this.items != null && this.items.length > 0) {

            for(int i = 0; i < this.items.length; ++i) {
                RepeatedEntry element = this.items[i];
                if (element != null) {
                    size += CodedOutput.computeMessageSize(1, element);
                }
            }
        }

        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(CodedInput input) throws IoFailureException {

        while(true) {
            int tag = input.readTag();
            // Tag 0 marks the end of the input in the protobuf wire format.
            if (tag == 0) {
                return this;
            }

            // 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited form used for
            // embedded messages; any other tag goes to parseUnknownField, and false from it ends
            // parsing.
            if (tag != 10) {
                if (!this.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // New entries go after the existing ones: with 2 items and 3 repeats, the array
                // grows to 5, with slots 2 to 4 newly read.
                int repeats = RepeatedFields.arrayLength(input, 10);
                int length = this.items == null ? 0 : this.items.length;
                RepeatedEntry[] newArray = new RepeatedEntry[length + repeats];
                if (length != 0) {
                    System.arraycopy(this.items, 0, newArray, 0, length);
                }

                int i = length;

                // Each entry except the last also reads the tag that follows it; the last entry
                // leaves the next tag for the outer loop's readTag.
                for(; i < newArray.length - 1; ++i) {
                    newArray[i] = new RepeatedEntry();
                    input.readMessage(newArray[i]);
                    input.readTag();
                }

                newArray[i] = new RepeatedEntry();
                input.readMessage(newArray[i]);
                this.items = newArray;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutput output) {

        if (this.items != null && this.items.length > 0) {
            for(int i = 0; i < this.items.length; ++i) {
                RepeatedEntry item = this.items[i];
                if (item != null) {
                    output.writeMessage(1, item);
                }
            }
        }

        super.writeTo(output);
    }
}
