package com.belrorix.camerakit.internal;

public abstract class StringConcatHelper {
    /**
     * Forwards all three arguments unchanged, in order, to the e_2 helper.
     */
    public static String concat3(String s1, String s2, String s3) {
        return androidx.compose.foundation.gestures.e_2.a(s1, s2, s3);
    }
}
