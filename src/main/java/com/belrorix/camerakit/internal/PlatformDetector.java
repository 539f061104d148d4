/*
 * Decides once, when the class loads, whether the code is running on real Android:
 * libcore.io.Memory must load and the Robolectric class must not.
 */
package com.belrorix.camerakit.internal;

public abstract class PlatformDetector {

    /**
     * {@code null} when {@code libcore.io.Memory} cannot be loaded.
     */
    public static final Class memoryClass;

    public static final boolean isRobolectric;

    static {
        Class found;
        try {
            found = Class.forName("libcore.io.Memory");
        } catch (Throwable throwable) {
            found = null;
        }
        memoryClass = found;
        try {
            found = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable throwable) {
            found = null;
        }
        isRobolectric = found != null ? true : false;
    }

    public static boolean isAndroid() {
        // Example: under Robolectric, even with libcore.io.Memory present, this returns false.
        return memoryClass != null && !isRobolectric;
    }
}
