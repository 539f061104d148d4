/*
 * Appends a long and a character to the builder and returns its full text; for example "x" with 42
 * and ';' gives "x42;".
 */
package com.belrorix.camerakit.internal;

public abstract class TextFormatUtils {

    public static String appendLongWithChar(final StringBuilder builder, long value, char ch) {
        final String series = builder.append(value).append(ch).toString();
        return series;
    }
}
