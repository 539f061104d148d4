package com.belrorix.camerakit.internal;

public abstract class LensStringUtils {
    /**
     * The call passes the pattern first and the timestamp second.
     */
    public static String format(long timestamp, String pattern) {
        return androidx.exifinterface.media.a_2.a(pattern, timestamp);
    }
}
