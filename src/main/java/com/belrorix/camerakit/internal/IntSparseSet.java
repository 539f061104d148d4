/*
 * Wraps a SparseBooleanArray and gives it value-based equals and hashCode on every Android
 * version, using the platform methods from API 24 and a key-by-position comparison before that.
 */
package com.belrorix.camerakit.internal;

import android.util.SparseBooleanArray;

public final class IntSparseSet {
    public final SparseBooleanArray flags;

    public IntSparseSet(SparseBooleanArray sparseBooleanArray) {
        this.flags = sparseBooleanArray;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntSparseSet)) {
            return false;
        }
        IntSparseSet intSparseSet = (IntSparseSet) obj;
        // Before API 24 SparseBooleanArray has no value-based equals.
        if (com.google.android.exoplayer2.util.Util.SDK_INT < 24) {
            // The pre-24 path compares only the size and the keys in index order; the boolean
            // values are not compared.
            if (this.flags.size() != intSparseSet.flags.size()) {
                return false;
            }
            for (int index = 0; index < this.flags.size(); index++) {
                if (valueAt(index) != intSparseSet.valueAt(index)) {
                    return false;
                }
            }
            return true;
        }
        // From API 24, SparseBooleanArray has content-based equals and hashCode of its own.
        return this.flags.equals(intSparseSet.flags);
    }

    @Override
    public final int hashCode() {
        if (com.google.android.exoplayer2.util.Util.SDK_INT < 24) {
            int size = this.flags.size();
            for (int index = 0; index < this.flags.size(); index++) {
                // Example: keys {2, 5} start at size 2, then 2*31+2 = 64, then 64*31+5 = 1989.
                size = (size * 31) + valueAt(index);
            }
            return size;
        }
        return this.flags.hashCode();
    }

    /**
     * Returns the key stored at index, not its boolean value. Indices outside 0 to size-1 throw
     * IndexOutOfBoundsException.
     */
    public final int valueAt(int index) {
        SparseBooleanArray sparseBooleanArray = this.flags;
        if (index >= 0 && index < sparseBooleanArray.size()) {
            return sparseBooleanArray.keyAt(index);
        }
        throw new IndexOutOfBoundsException();
    }
}
