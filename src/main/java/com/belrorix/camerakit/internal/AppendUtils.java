/*
 * Static helpers that append a value and one trailing character to the caller's builder and return
 * the builder's whole accumulated text.
 */
package com.belrorix.camerakit.internal;

public abstract class AppendUtils {
    public static String appendChar(StringBuilder builder, int value, char c) {
        return builder.append(value).append(c).toString();
    }

    public static String appendAndClose(StringBuilder builder, Object value, char c) {
        return builder.append(value).append(c).toString();
    }
}
