package com.belrorix.camerakit.internal;

public abstract class MessageFormatter {
    /** Gives prefix, value and suffix joined in that order. */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
