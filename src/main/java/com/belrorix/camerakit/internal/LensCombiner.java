/*
 * Function of three values that returns a combined value.
 */
package com.belrorix.camerakit.internal;

public interface LensCombiner extends FunctionMarker {
    Object combine(Object i, Object j, Object k);
}
