/*
 * Finds, in an OffsetTable's ascending offsets, the position of i + 1, or the position where it
 * would be inserted. Only the first segments.length entries are searched.
 */
package com.belrorix.camerakit.internal;

public abstract class BinarySearchUtils {
    // Binary search for the first offset not less than i + 1.
    public static final int findOffsetIndex(OffsetTable offsetTable, int i) {
        Checks.checkNotNull(offsetTable, "<this>");
        int target = i + 1;
        // The search range comes from segments, not offsets, so offsets must hold at least as many
        // entries as segments.
        int length = offsetTable.segments.length;
        int[] offsets = offsetTable.offsets;
        Checks.checkNotNull(offsets, "<this>");
        int low = 0;
        int high = length - 1;
        int index;
        while (true) {
            if (low <= high) {
                // The unsigned shift keeps the midpoint non-negative even if low + high overflows.
                index = (low + high) >>> 1;
                int value = offsets[index];
                if (value < target) {
                    low = index + 1;
                    continue;
                }
                if (value > target) {
                    high = index - 1;
                    continue;
                }
            } else {
                // This encodes the insertion point, and the complement below decodes it.
                index = -low - 1;
            }
            // Example: offsets {0, 3, 7} with i = 3 give a target of 4; the search ends with low =
            // 2, so 2 is returned. A target above every offset returns the length.
            return index < 0 ? ~index : index;
        }
    }
}
