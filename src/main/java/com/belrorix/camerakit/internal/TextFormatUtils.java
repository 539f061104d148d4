package com.belrorix.camerakit.internal;

public abstract class TextFormatUtils {

    public static String appendLongWithChar(final StringBuilder builder, long value, char ch) {
        final String series = androidx.compose.animation.e0_2.a(builder, value, ch);
        return series;
    }
}
