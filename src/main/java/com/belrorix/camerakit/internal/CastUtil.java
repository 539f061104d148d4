/*
 * Throws ClassCastException for any non-null argument; null passes without effect.
 */
package com.belrorix.camerakit.internal;

public abstract class CastUtil {
    public static void requireNull(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
