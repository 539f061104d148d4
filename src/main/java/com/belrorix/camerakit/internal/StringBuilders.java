/*
 * Static helpers around StringBuilder; each append helper changes the builder it is passed, so
 * that builder keeps the appended text afterwards.
 */
package com.belrorix.camerakit.internal;

/** Appends a value and a closing character and gives the text. */
public abstract class StringBuilders {
    public static String appendBooleanWithChar(StringBuilder sb, boolean value, char suffix) {
        // Booleans append as "true" or "false", e.g. "enabled=" with true and ')' gives
        // "enabled=true)".
        return sb.append(value).append(suffix).toString();
    }

    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }

    public static String appendAndBuild(StringBuilder sb, Object value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
