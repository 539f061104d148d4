/*
 * Base for protobuf-style messages that keeps the fields handed to parseUnknownField. Each such
 * field's raw payload bytes are stored with the tag, in a map sorted by field number. A subclass
 * parses its own fields in mergeFrom and passes the rest to parseUnknownField. writeTo and
 * getSerializedSize replay the stored fields, clone deep-copies the map so the copy owns its own
 * entries, and toString delegates to MessagePrinter.
 */
package com.belrorix.camerakit.internal;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;

public abstract class ProtoMessage {

    /**
     * Kept sorted by field number (tag >>> 3); it stays null until the first unknown field is
     * stored.
     */
    public SparseArrayMap unknownFields;

    /**
     * -1 marks the size as not yet computed.
     */
    public volatile int memoizedSize = -1;

    public int getSerializedSize() {
        int size = 0;
        int i = 0;
        if (unknownFields != null) {
            while (true) {
                SparseArrayMap sparse = unknownFields;
                if (i >= sparse.size) break;
                // Sums each stored field's computeSerializedSize; a null map gives 0.
                size += sparse.values[i].computeSerializedSize();
                i++;
            }
            return size;
        }
        return 0;
    }

    public abstract ProtoMessage mergeFrom(CodedInput input) throws IoFailureException;

    public void writeTo(CodedOutput output) {
        if (unknownFields == null) return;
        // Fields are written in ascending field number, and the entries within a field in the
        // order they were parsed.
        for (int i = 0; i < unknownFields.size; i++) {
            FieldData field = unknownFields.values[i];
            if (field.value != null) throw null;
            for (ByteArrayKey value : (ArrayList<ByteArrayKey>) field.entries) {
                output.writeVarint32(value.version);
                output.writeRawBytes(value.data);
            }
        }
    }

    /**
     * Expects the tag to have been read already. skipField advances the position past the payload,
     * and the bytes it passed over are copied. Returns false, storing nothing, when skipField
     * declines the tag.
     */
    public final boolean parseUnknownField(CodedInput input, int tag) throws IoFailureException {
        int startPos = input.position;
        if (!input.skipField(tag)) {
            return false;
        }
        // The low three bits of a tag are the wire type; for example, tag 26 gives field number 3
        // with wire type 2.
        int number = tag >>> 3;
        int endPos = input.position;
        // Copies from the current position, so the stored bytes are the payload after the tag,
        // which writeTo re-emits behind the tag.
        int length = endPos - startPos;
        ByteArrayKey unknownField;
        byte[] value;
        if (length == 0) {
            // Zero-length payloads share ProtoInternal.EMPTY_BYTES instead of allocating a new
            // array.
            value = ProtoInternal.EMPTY_BYTES;
        } else {
            value = new byte[length];
            System.arraycopy(input.buffer, startPos, value, 0, length);
        }
        unknownField = new ByteArrayKey(value, tag);
        FieldData field = null;
        if (unknownFields != null) {
            SparseArrayMap val = unknownFields;
            int high = val.size - 1;
            int low = 0;
            int mid;
            search:
            {
                // Binary search over the sorted keys. A hit leaves mid at the index; a miss
                // encodes the insertion point as ~low. For example, keys [2, 5] and number 4 end
                // with low = 1, so mid = -2.
                while (low <= high) {
                    mid = (low + high) >>> 1;
                    int key = val.keys[mid];
                    if (key < number) {
                        low = mid + 1;
                    } else {
                        if (key <= number) {
                            break search;
                        }

                        high = mid - 1;
                    }
                }

                mid = ~low;
            }

            if (mid >= 0) {
                field = val.values[mid];
                // A slot holding EMPTY_VALUE counts as absent, so a new FieldData is stored there.
                if (field == SparseArrayMap.EMPTY_VALUE) {
                    field = null;
                }
            }
        } else unknownFields = new SparseArrayMap(10);
        if (field == null) {
            field = new FieldData();
            SparseArrayMap val = unknownFields;
            int high = val.size - 1;
            int low = 0;
            int mid;
            search:
            {
                // Repeats the search to find either the existing slot or the insertion point for
                // the new field.
                while (low <= high) {
                    mid = (low + high) >>> 1;
                    int key = val.keys[mid];
                    if (key < number) {
                        low = mid + 1;
                    } else {
                        if (key <= number) {
                            break search;
                        }

                        high = mid - 1;
                    }
                }

                mid = ~low;
            }

            if (mid >= 0) {
                // mid >= 0 here only when the key exists but its slot held EMPTY_VALUE or null,
                // which is overwritten in place.
                val.values[mid] = field;
            } else {
                int index = ~mid;
                // An EMPTY_VALUE slot at the insertion point is reused without shifting. Its
                // neighbours' keys already bracket number, so the keys stay sorted.
                if (index < val.size && val.values[index] == SparseArrayMap.EMPTY_VALUE) {
                    val.keys[index] = number;
                    val.values[index] = field;
                } else {
                    if (val.size >= val.keys.length) {
                        // Growth: (size + 1) * 4 is rounded up to the smallest (1 << shift) - 12
                        // that fits, then divided by 4. For example, size 10 gives 44, and shift 6
                        // gives 52, so the new capacity is 13.
                        int capacity = (val.size + 1) * 4;

                        for (int shift = 4; shift < 32; ++shift) {
                            int candidate = (1 << shift) - 12;
                            if (capacity <= candidate) {
                                capacity = candidate;
                                break;
                            }
                        }

                        capacity /= 4;
                        int[] newKeys = new int[capacity];
                        FieldData[] newValues = new FieldData[capacity];
                        int[] oldKeys = val.keys;
                        System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
                        FieldData[] oldValues = val.values;
                        System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
                        val.keys = newKeys;
                        val.values = newValues;
                    }

                    // Shifts the entries from index onward up by one slot to open a gap, keeping
                    // the keys sorted.
                    int moved = val.size - index;
                    if (moved != 0) {
                        int[] keys = val.keys;
                        int next = index + 1;
                        System.arraycopy(keys, index, keys, next, moved);
                        FieldData[] values = val.values;
                        System.arraycopy(values, index, values, next, val.size - index);
                    }

                    val.keys[index] = number;
                    val.values[index] = field;
                    val.size++;
                }
            }
        }

        // Repeated occurrences of one field number build up in the same FieldData in arrival
        // order.
        field.entries.add(unknownField);
        return true;
    }


    @Override
    public final ProtoMessage clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the unknown-field map is replaced below with a
        // copy whose FieldData objects are cloned.
        final ProtoMessage clone = (ProtoMessage) super.clone();
        Charset charset = ProtoInternal.CHARSET;
        SparseArrayMap unknownFieldValues = unknownFields;
        if (unknownFieldValues != null) {
            int size = unknownFieldValues.size;
            SparseArrayMap copy = new SparseArrayMap(size);
            System.arraycopy(unknownFieldValues.keys, 0, copy.keys, 0, size);
            for (int i = 0; i < size; i++) {
                FieldData field = unknownFieldValues.values[i];
                // Null slots stay null in the copy.
                if (field != null) {
                    copy.values[i] = field.clone();
                }
            }
            copy.size = size;
            clone.unknownFields = copy;
        }
        return clone;
    }

    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        try {
            // Reflection failures while printing are returned as an error text instead of being
            // thrown.
            MessagePrinter.print(null, this, new StringBuffer(), buffer);
            return buffer.toString();
        } catch (IllegalAccessException | InvocationTargetException e) {
            return "Error printing proto: " + e.getMessage();
        }
    }


}
