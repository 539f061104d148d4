package com.belrorix.camerakit.internal;

public abstract class AppendUtils {
    public static String appendChar(StringBuilder builder, int value, char c) {
        return androidx.activity.b_2.a(builder, value, c);
    }
}
