/*
 * Keeps int keys and FieldData values in two parallel arrays, with size counting the used leading
 * slots. The constructor rounds the requested capacity up. clone copies the used keys and clones
 * each non-null value. equals and hashCode compare and hash only the first size entries, in order.
 */
package com.belrorix.camerakit.internal;

public final class SparseArrayMap implements Cloneable {
    public static final FieldData EMPTY_VALUE = new FieldData();

    public int[] keys;
    public FieldData[] values;
    public int size;

    public SparseArrayMap(int size) {
        // Grow the capacity so that its size in bytes fills a (2^n - 12) allocation
        int len = size * 4;
        // If no n below 32 fits, len stays size * 4 and the capacity equals the requested size.
        for (int n = 4; n < 32; n++) {
            if (len <= (1 << n) - 12) {
                len = (1 << n) - 12;
                break;
            }
        }
        int initialCapacity = len / 4;
        keys = new int[initialCapacity];
        values = new FieldData[initialCapacity];
        this.size = 0;
    }

    @Override
    public final Object clone() {
        int n = size;
        // The constructor never gives less capacity than requested, so the clone's arrays can hold
        // all n used entries.
        SparseArrayMap clone = new SparseArrayMap(n);
        System.arraycopy(keys, 0, clone.keys, 0, n);
        for (int i = 0; i < n; i++) {
            if (values[i] != null) {
                clone.values[i] = values[i].clone();
            }
        }
        clone.size = n;
        return clone;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SparseArrayMap)) {
            return false;
        }
        SparseArrayMap other = (SparseArrayMap) obj;
        int i = size;
        if (i != other.size) {
            return false;
        }
        int[] a = keys;
        int[] b = other.keys;
        for (int i2 = 0; i2 < i; i2++) {
            if (a[i2] != b[i2]) {
                return false;
            }
        }

        FieldData[] a1 = values;
        FieldData[] b1 = other.values;
        int n = size;

        for (int i1 = 0; ; i1++) {
            if (i1 >= n) {
                break;
            } else if (!a1[i1].equals(b1[i1])) {
                return false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        int[] keys = this.keys;
        FieldData[] values = this.values;
        int hash = 17;
        int ai = 0;
        // Starts from 17, so an empty map hashes to 17; the entries are mixed in order, so the
        // same pairs in a different order give a different hash.
        for (int n = this.size; ai < n; n = n) {
            hash = (((hash * 31) + keys[ai]) * 31) + values[ai].hashCode();
            ai++;
        }
        return hash;
    }
}
