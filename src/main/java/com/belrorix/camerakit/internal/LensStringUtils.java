package com.belrorix.camerakit.internal;

public abstract class LensStringUtils {
    /** The prefix followed by the number. */
    public static String format(long timestamp, String pattern) {
        return pattern + timestamp;
    }
}
