/*
 * Looks up the value for the greatest key not above the given key, starting from the last position
 * found so nearby lookups move only a few steps. Example: keys 0, 10, 20 with index 2 and key 15
 * step back to index 1 and return the value stored at 10.
 */
package com.belrorix.camerakit.internal;

import android.util.SparseArray;

public final class SparseArrayCursor {
    public final SparseArray values = new SparseArray<>();
    public final ResultConsumer3 callback;
    public int index;
    public SparseArrayCursor(ResultConsumer3 c) {
        this.callback = c;
        this.index = -1;
    }
    public final Object valueFor(int key) {
        if (this.index == -1) {
            this.index = 0;
        }
        SparseArray sparseArray;
        while (true) {
            int current = this.index;
            sparseArray = this.values;
            if (current <= 0 || key >= sparseArray.keyAt(current)) {
                break;
            }
            this.index--;
        }
        while (this.index < sparseArray.size() - 1 && key >= sparseArray.keyAt(this.index + 1)) {
            this.index++;
        }
        return sparseArray.valueAt(this.index);
    }
}
