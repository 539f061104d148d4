/*
 * Computes the last element that an integer progression actually reaches, using modular arithmetic
 * instead of stepping through each value.
 */
package com.belrorix.camerakit.internal;

public abstract class IntProgressions {
    // Last value reached when stepping from start towards end by step.
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // Java's % keeps the sign of the dividend, so each remainder is moved into 0 to
                // step-1 before it is compared.
                int endMod = end % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                // Example: start 0, end 10, step 3 gives endMod 1, startMod 0 and difference 1, so
                // the result is 9 (0, 3, 6, 9).
                int difference = (endMod - startMod) % step;
                if (difference < 0) {
                    difference += step;
                }
                // When start is not below end, the range is empty and end comes back unchanged.
                end -= difference;
            }
        } else if (step < 0) {
            // Example: start 10, end 0, step -3 gives negatedStep 3, startMod 1, endMod 0 and
            // difference 1, so the result is 1 (10, 7, 4, 1).
            if (start > end) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                if (startMod < 0) {
                    startMod += negatedStep;
                }
                int endMod = end % negatedStep;
                if (endMod < 0) {
                    endMod += negatedStep;
                }
                int difference = (startMod - endMod) % negatedStep;
                if (difference < 0) {
                    difference += negatedStep;
                }
                end += difference;
            }
        } else {
            // A zero step would never move, so it is rejected.
            throw new IllegalArgumentException("Step is zero.");
        }
        return end;
    }
}
