/*
 * Percentage value that is compared and hashed by its percent field.
 */
package com.belrorix.camerakit.internal;

import java.util.Arrays;

public final class PercentValue extends FloatValue {
    public static final PercentValueCompanion Companion = new PercentValueCompanion();
    public final float percent;

    public PercentValue() {
        // The no-argument form skips the range check and stores -1.
        percent = -1.0f;
    }

    public PercentValue(float percent) {
        // Bounds are inclusive, so 0.0f and 100.0f pass and 100.1f fails. NaN also fails, because
        // both comparisons are false for it.
        ArgumentChecks.checkArgument("percent must be in the range of [0, 100]", percent >= 0.0f && percent <= 100.0f);
        this.percent = percent;
    }

    @Override
    public final boolean equals(Object other) {
        // Uses float ==, so -1 from the no-argument form only equals another -1.
        return (other instanceof PercentValue) && percent == ((PercentValue) other).percent;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(percent)});
    }
}
