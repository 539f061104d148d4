package com.belrorix.camerakit.internal;

/**
 * A stateless static helper; all appending is done by the delegated call.
 */
public abstract class StringBuilders {
    public static String appendBooleanWithChar(StringBuilder sb, boolean value, char suffix) {
        return androidx.compose.animation.k_2.a(sb, value, suffix);
    }
}
