/*
 * Combines a double's hash with an accumulator and multiplies by 31.
 */
package com.belrorix.camerakit.internal;

public abstract class HashUtils {

    public static int hashDouble(double d, int i) {
        return (Double.hashCode(d) + i) * 31;
    }
}
