/*
 * Static helpers that build integer ranges and stepped progressions.
 */
package com.belrorix.camerakit.internal;

public abstract class IntRangesKt {
    /**
     * Reapplies a positive step, signed to follow the range's own direction. A range from 10 to 1
     * whose step is -1, given 3, becomes progression(10, 1, -3).
     */
    public static IntProgression2 step(IntRangeImpl intRange, int stepValue) {
        String targetName = "<this>";
        NullChecks.checkParameter(intRange, targetName);
        boolean valid = stepValue > 0;
        // The sign comes from the range, so this argument must be positive.
        if (!valid) {
            String errorText = "Step must be positive, was: ";
            Integer boxedStep = stepValue;
            String errorMessage = errorText + boxedStep + ".";
            IllegalArgumentException argError = new IllegalArgumentException(errorMessage);
            throw argError;
        }
        int stepAdjusted = intRange.step;
        if (stepAdjusted <= 0) {
            stepValue = -stepValue;
        }
        int stepStart = intRange.first;
        int stepEnd = intRange.last;
        IntProgression2 progressionResult = new IntProgression2(stepStart, stepEnd, stepValue);
        return progressionResult;
    }

    public static IntRangeImpl until(int startValue, int endValue) {
        // An exclusive end of Integer.MIN_VALUE would wrap on end - 1, so the empty range is
        // returned instead. For example, until(2, 5) gives 2..4.
        boolean isComparable = endValue <= Integer.MIN_VALUE;
        if (!isComparable) {
            IntRangeImpl result = new IntRangeImpl(startValue, endValue - 1);
            return result;
        } else {
            IntRangeImpl defaultRange = IntRangeImpl.EMPTY;
            return defaultRange;
        }
    }
}
