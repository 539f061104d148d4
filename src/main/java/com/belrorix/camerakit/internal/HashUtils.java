package com.belrorix.camerakit.internal;

public abstract class HashUtils {

    public static int hashDouble(double d, int i) {
        return androidx.compose.ui.graphics.colorspace.b0_2.a(d, i, 31);
    }
}
