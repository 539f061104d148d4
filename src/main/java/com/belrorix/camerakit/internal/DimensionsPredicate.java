/*
 * Declares a single boolean test that takes five integer arguments.
 */
package com.belrorix.camerakit.internal;

public interface DimensionsPredicate {
    boolean isWithin(int first, int second, int third, int fourth, int fifth);
}
