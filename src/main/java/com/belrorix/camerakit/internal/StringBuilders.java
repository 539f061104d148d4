package com.belrorix.camerakit.internal;

/** Appends a value and a closing character and gives the text. */
public abstract class StringBuilders {
    public static String appendBooleanWithChar(StringBuilder sb, boolean value, char suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
