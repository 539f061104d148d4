/*
 * Static guards that either return the checked value unchanged or throw; nothing is kept between
 * calls.
 */
package com.belrorix.camerakit.internal;

/**
 * Argument, state and index checks of the lens code. The message comes first in checkState and
 * checkArgument; a failed check throws the exception its name gives.
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Both this and checkNotNullResult append " is null" to the name, so a null "lensId" fails
     * with "lensId is null".
     */
    public static <T> T checkArgumentNotNull(T value, String name) {
        return checkNotNull(value, name + " is null");
    }

    public static <T> T checkNotNullResult(T value, String name) {
        return checkNotNull(value, name + " is null");
    }

    /**
     * Null equals only null; otherwise first's equals method decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void checkState(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Zero fails as well: verifyPositive(0, "count") throws "count > 0 required but it was 0".
     */
    public static int verifyPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    public static void checkRange(int start, int end, int size) {
        // An empty range is allowed anywhere up to size; for example, start 5, end 5, size 5
        // passes.
        if (start < 0 || end > size || start > end) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    public static void checkOffsetAndCount(int size, int offset, int count) {
        // OR-ing the two puts either sign bit in one test, and size - offset < count compares
        // without adding offset and count; size 10, offset 8, count 3 fails because 2 < 3.
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " count=" + count);
        }
    }

    public static int checkIndex(int index, int size) {
        return checkElementIndex(index, size);
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }

    /**
     * Unlike checkElementIndex, index may equal size, which is a position just past the last
     * element.
     */
    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }
}
