package com.belrorix.camerakit.internal;

public abstract class ArgumentChecks {
    public static void checkArgument(String errorMessage, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
