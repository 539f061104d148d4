/*
 * Static argument guards that throw IllegalArgumentException when a condition fails.
 */
package com.belrorix.camerakit.internal;

public abstract class ArgumentChecks {
    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            // String.valueOf turns a null message into the text null instead of failing.
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /** A count or size must not be negative. */
    public static int checkNonnegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
