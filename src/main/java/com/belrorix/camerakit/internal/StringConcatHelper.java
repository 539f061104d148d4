/*
 * Joins three strings in order; a null argument appears as the text null.
 */
package com.belrorix.camerakit.internal;

public abstract class StringConcatHelper {
    public static String concat3(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }
}
