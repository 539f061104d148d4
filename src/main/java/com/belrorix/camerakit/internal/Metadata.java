/*
 * Ordered multimap of byte-array keys kept in one flat array of alternating name and value slots,
 * with size counting pairs. put appends a serialized pair and grows the array as needed. get scans
 * backwards, so the newest entry for a key wins. removeKey compacts the remaining pairs in place,
 * and toString renders each pair as text or base64.
 */
package com.belrorix.camerakit.internal;

import com.google.common.io.BaseEncoding;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.logging.Logger;

public final class Metadata {
    public static final Logger logger = Logger.getLogger(Metadata.class.getName());
    /** Binary values print as base64 without padding in toString. */
    public static final BaseEncoding ENCODER = BaseEncoding.base64().omitPadding();
    /**
     * Slot 2i holds the key bytes of pair i and slot 2i+1 its value; slots from 2*size on are
     * unused.
     */
    public Object[] namesAndValues;
    public int size;

    /**
     * The caller's array becomes the backing storage directly; four arrays give size 2, and with
     * five the last is ignored.
     */
    public Metadata(byte[]... namesAndValues) {
        this.size = namesAndValues.length / 2;
        this.namesAndValues = namesAndValues;
    }

    /**
     * Leaves the array null and size 0; put allocates on first use.
     */
    public Metadata() {
    }

    public final void removeKey(BaseMetadataMarshaller key) {
        int count = this.size;
        // Zero size returns at once, so a null backing array is never touched.
        if (count != 0) {
            int readIndex = 0;
            int writeIndex = 0;
            while (true) {
                if (readIndex >= this.size) {
                    break;
                }
                byte[] keyBytes = key.keyBytes;
                Object[] entries = this.namesAndValues;
                int nameIndex = readIndex * 2;
                // Pairs with a different key move down to writeIndex and matching pairs are
                // skipped, so removing A from A,B,A leaves B as pair 0.
                if (!Arrays.equals(keyBytes, (byte[]) entries[nameIndex])) {
                    Object[] current = this.namesAndValues;
                    byte[] name = (byte[]) current[nameIndex];
                    int target = writeIndex * 2;
                    current[target] = name;
                    nameIndex++;
                    Object value = current[nameIndex];
                    // A byte[][] backing array cannot hold arbitrary values, so widen it first
                    if (current instanceof byte[][]) {
                        // Copies all current pairs; slots past 2*size stay null in the wider
                        // array.
                        int length = current.length;
                        Object[] widened = new Object[length];
                        int used = this.size;
                        if (used != 0) {
                            System.arraycopy(current, 0, widened, 0, used * 2);
                        }
                        this.namesAndValues = widened;
                        current = widened;
                    }
                    // The value is stored after any widening so it lands in the array now in use.
                    current[target + 1] = value;
                    writeIndex++;
                }
                readIndex++;
            }
            // Clears the vacated tail so removed entries are not held, then shrinks size to the
            // kept count.
            Arrays.fill(this.namesAndValues, writeIndex * 2, count * 2, null);
            this.size = writeIndex;
        }
    }

    public final void put(BaseMetadataMarshaller key, Serializable serializable) {
        Checks.checkNotNull(key, "key");
        Checks.checkNotNull(serializable, "value");
        int used = this.size * 2;
        Object[] entries = this.namesAndValues;
        int length = entries != null ? entries.length : 0;
        // Reallocates when empty or full, to length max(4*size, 8), so 4 pairs filling 8 slots
        // grow to 16; an empty map gets a fresh array even if one exists.
        if (used == 0 || used == length) {
            Object[] grown = new Object[Math.max(this.size * 4, 8)];
            int oldSize = this.size;
            if (oldSize != 0) {
                System.arraycopy(this.namesAndValues, 0, grown, 0, oldSize * 2);
            }
            this.namesAndValues = grown;
        }
        int count = this.size;
        Object[] target = this.namesAndValues;
        int index = count * 2;
        // The key slot is written before serialization; if toBytes throws, size is unchanged and
        // the pair stays invisible.
        target[index] = key.keyBytes;
        byte[] serialized = key.toBytes(serializable);
        this.namesAndValues[index + 1] = serialized;
        this.size++;
    }

    public final Object get(BaseMetadataMarshaller key) {
        // Scans from the newest pair, so after two puts of one key the later value is returned; no
        // match returns null.
        for (int i = this.size - 1; i >= 0; i--) {
            byte[] keyBytes = key.keyBytes;
            Object[] entries = this.namesAndValues;
            int nameIndex = i * 2;
            if (Arrays.equals(keyBytes, (byte[]) entries[nameIndex])) {
                Object value = entries[nameIndex + 1];
                // A stored value that is not a byte array raises ClassCastException, or
                // NullPointerException from getClass if the slot is null.
                if (!(value instanceof byte[])) {
                    value.getClass();
                    throw new ClassCastException();
                }
                return key.parse((byte[]) value);
            }
        }
        return null;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Metadata(");
        for (int i = 0; i < this.size; i++) {
            if (i != 0) {
                sb.append(',');
            }
            Object[] entries = this.namesAndValues;
            int nameIndex = i * 2;
            // Key bytes decode as UTF-8; a name ending in -bin holding bytes 1,2,3 prints as
            // x-bin=AQID, while other values print as UTF-8 text.
            String name = new String((byte[]) entries[nameIndex], StandardCharsets.UTF_8);
            sb.append(name);
            sb.append('=');
            if (name.endsWith("-bin")) {
                Object value = entries[nameIndex + 1];
                if (value instanceof byte[]) {
                    sb.append(ENCODER.encode((byte[]) value));
                } else {
                    // A value that is not a byte array ends toString with a NullPointerException
                    // from throw null instead of text.
                    CastUtil.requireNull(value);
                    throw null;
                }
            } else {
                Object value = entries[nameIndex + 1];
                if (value instanceof byte[]) {
                    sb.append(new String((byte[]) value, StandardCharsets.UTF_8));
                } else {
                    CastUtil.requireNull(value);
                    throw null;
                }
            }
        }
        return sb.append(')').toString();
    }
}
