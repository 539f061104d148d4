/*
 * Protocol-buffer message with a repeated item field 1 and an optional trailer field 2, both
 * length-delimited. mergeFrom reads tags until 0, appending items and merging into the trailer.
 * getSerializedSize and writeTo walk the same fields in the same order and both skip null items,
 * so the computed size matches what is written.
 */
package com.belrorix.camerakit.internal;

public final class RepeatedFieldMessage extends ProtoMessage {
    public TrailerMessage trailer;
    public ItemMessage[] items;

    public RepeatedFieldMessage() {
        this.items = ItemMessage.emptyArray();
        this.trailer = null;
        this.unknownFields = null;
        // -1 marks the serialized size as not yet cached.
        this.memoizedSize = -1;
    }

    @Override // com.belrorix.camerakit.internal.ProtoMessage
    public final int getSerializedSize() {
        int i = 0;
        // Starts from the base class size, then adds each non-null item and the trailer.
        int size = super.getSerializedSize();
        ItemMessage[] itemArray = this.items;
        if (itemArray != null && itemArray.length > 0) {
            while (true) {
                ItemMessage[] currentItems = this.items;
                if (i >= currentItems.length) {
                    break;
                }
                ItemMessage item = currentItems[i];
                if (item != null) {
                    size += CodedOutput.computeMessageSize(1, item);
                }
                i++;
            }
        }
        TrailerMessage trailerMessage = this.trailer;
        return trailerMessage != null ? size + CodedOutput.computeMessageSize(2, trailerMessage) : size;
    }

    @Override // com.belrorix.camerakit.internal.ProtoMessage
    public final ProtoMessage mergeFrom(CodedInput codedInput) throws IoFailureException {
        while (true) {
            int tag = codedInput.readTag();
            if (tag != 0) {
                // Tag 10 is field 1 with wire type 2, tag 18 is field 2 with wire type 2, and tag
                // 0 ends the input.
                if (tag == 10) {
                    // count is the number of consecutive field-1 entries, including the one whose
                    // tag was just read; the array grows by that many and keeps the earlier items.
                    int count = WireFormatUtil.repeatedFieldCount(codedInput, 10);
                    ItemMessage[] oldItems = this.items;
                    int length = oldItems == null ? 0 : oldItems.length;
                    ItemMessage[] newItems = new ItemMessage[(count + length)];
                    if (length != 0) {
                        System.arraycopy(oldItems, 0, newItems, 0, length);
                    }
                    while (true) {
                        int last = newItems.length - 1;
                        // Every new item but the last is read here, each followed by readTag to
                        // consume the next item's tag; the last item is read below without
                        // touching the tag that follows it, which the outer loop then reads.
                        // Example: 2 existing items and count 3 give length 5; this loop fills
                        // indices 2 and 3, and index 4 is read last.
                        if (length >= last) {
                            break;
                        }
                        ItemMessage item = new ItemMessage();
                        newItems[length] = item;
                        codedInput.readMessage(item);
                        codedInput.readTag();
                        length++;
                    }
                    ItemMessage lastItem = new ItemMessage();
                    newItems[length] = lastItem;
                    codedInput.readMessage(lastItem);
                    this.items = newItems;
                } else if (tag != 18) {
                    // Unknown fields go to the base class; a false result stops parsing and
                    // returns the message as read so far.
                    if (!parseUnknownField(codedInput, tag)) {
                        return this;
                    }
                } else {
                    // A second trailer field merges into the existing trailer instead of replacing
                    // it.
                    if (this.trailer == null) {
                        this.trailer = new TrailerMessage();
                    }
                    codedInput.readMessage(this.trailer);
                }
            } else {
                return this;
            }
        }
    }

    @Override // com.belrorix.camerakit.internal.ProtoMessage
    public final void writeTo(CodedOutput codedOutput) {
        int i = 0;
        ItemMessage[] itemArray = this.items;
        if (itemArray != null && itemArray.length > 0) {
            while (true) {
                ItemMessage[] currentItems = this.items;
                if (i >= currentItems.length) {
                    break;
                }
                ItemMessage item = currentItems[i];
                if (item != null) {
                    codedOutput.writeMessage(1, item);
                }
                i++;
            }
        }
        TrailerMessage trailerMessage = this.trailer;
        if (trailerMessage != null) {
            codedOutput.writeMessage(2, trailerMessage);
        }
        super.writeTo(codedOutput);
    }
}
