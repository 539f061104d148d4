/*
 * Immutable int cursor built around one size value: the setters return new instances with size
 * shifted, and the getters derive indices from size, using -1 when a result is out of range.
 */
package com.belrorix.camerakit.internal;

public final class BoundedIndex implements IntCursor {

    public final int size;

    public BoundedIndex(int size) {
        this.size = size;
    }

    @Override
    public final int lengthOf(int i) {
        // Returns i - 1, or -1 when i is 0 or less; for example, lengthOf(3) is 2 and lengthOf(0)
        // is -1.
        int lengthIndex = i - 1;
        if (!(lengthIndex >= 0)) {
            lengthIndex = -1;
        }
        return lengthIndex;
    }

    @Override
    public final IntCursor setLow(int lowIndex) {
        return new BoundedIndex(size + lowIndex);
    }

    @Override
    public final int setHigh(int highIndex) {
        // Returns highIndex + 1 unless that reaches size, in which case it returns -1; with size
        // 5, setHigh(3) is 4 and setHigh(4) is -1.
        int length = highIndex + 1;
        if (length >= size) {
            length = -1;
        }
        return length;
    }

    @Override
    public final IntCursor setSize(int sizeIndex) {
        return new BoundedIndex(size - sizeIndex);
    }

    @Override
    public final int getSize() {
        // Yields the last valid index, size - 1, or -1 when size is zero or negative.
        int lastIndex = size;
        if (lastIndex > 0) {
            lastIndex--;
        } else {
            lastIndex = -1;
        }
        return lastIndex;
    }

    @Override
    public final int getLow() {
        return size;
    }

    @Override
    public final int getHigh() {
        return size > 0 ? 0 : -1;
    }

    @Override
    public final IntCursor copy() {
        // The copy ignores the current size and starts at zero.
        return new BoundedIndex(0);
    }
}
