package com.belrorix.camerakit.internal;

/**
 * Message holding a repeated Item field written as field 1 with length-delimited encoding. Size,
 * write and merge each walk the items array and skip null entries when sizing or writing.
 * mergeFrom appends parsed items to any already present rather than replacing them. Fields it does
 * not know are left to the base class.
 */
public final class RepeatedItemMessage extends ProtoMessage {
    public Item[] items;

    public RepeatedItemMessage() {
        this.items = Item.emptyArray();
        this.unknownFields = null;
        // -1 is the starting value of the memoized size; a real serialized size is never negative.
        this.memoizedSize = -1;
    }

    /**
     * Adds the encoded size of each non-null item as field 1 to the base size; with items null or
     * empty the base size is returned as is.
     */
    @Override
    public final int getSerializedSize() {
        int serializedSize;
        int n = serializedSize = super.getSerializedSize();
        if (this.items != null) {
            serializedSize = n;
            if (this.items.length > 0) {
                int n2 = 0;
                while (true) {
                    serializedSize = n;
                    if (n2 >= this.items.length) {
                        break;
                    }
                    final Item item = this.items[n2];
                    int n3 = n;
                    if (item != null) {
                        n3 = n + CodedOutput.computeMessageSize(1, item);
                    }
                    ++n2;
                    n = n3;
                }
            }
        }
        return serializedSize;
    }

    @Override
    public final ProtoMessage mergeFrom(final CodedInput codedInput) throws IoFailureException {
        while (true) {
            // Tag 0 means the input is exhausted; tag 10 is field 1 with wire type 2, computed as
            // (1 << 3) | 2.
            final int tag = codedInput.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                // Unknown tags go to the base parser, and a false result ends the merge with the
                // items read so far kept.
                if (!this.parseUnknownField(codedInput, tag)) {
                    return this;
                }
                continue;
            } else {
                final int count = RepeatedFieldParser.getArrayLength(codedInput, 10);
                Item[] items;
                if (this.items == null) {
                    items = null;
                } else {
                    items = this.items;
                }
                final int length = (items == null) ? 0 : items.length;
                // Grows the array to hold the existing items plus the new ones; for example, 2
                // existing items and a count of 3 give length 5, filled from index 2.
                final Item[] array = new Item[count + length];
                if (length != 0) {
                    System.arraycopy(items, 0, array, 0, length);
                }
                int i = length;
                while (i < array.length - 1) {
                    array[i] = new Item();
                    codedInput.readMessage(array[i]);
                    // Between items the repeated tag is consumed here, so that the next
                    // readMessage starts at the item body.
                    codedInput.readTag();
                    ++i;
                }
                // The last item is read without consuming a following tag, so the outer loop reads
                // the next tag itself.
                array[i] = new Item();
                codedInput.readMessage(array[i]);
                this.items = array;
            }
        }
    }

    @Override
    public final void writeTo(final CodedOutput codedOutput) {
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; ++i) {
                final Item item = this.items[i];
                if (item != null) {
                    codedOutput.writeMessage(1, item);
                }
            }
        }
        // Items are written before the base class output, which is expected to carry the unknown
        // fields.
        super.writeTo(codedOutput);
    }
}
