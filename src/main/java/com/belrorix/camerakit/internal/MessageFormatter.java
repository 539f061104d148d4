package com.belrorix.camerakit.internal;

public abstract class MessageFormatter {
    /**
     * The delegate takes prefix, value, suffix, which differs from this method's parameter order.
     */
    public static String format(int value, String prefix, String suffix) {
        return androidx.camera.core.e1_2.a(prefix, value, suffix);
    }
}
