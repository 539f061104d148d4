package com.belrorix.camerakit.internal;

/**
 * Common type of the library's function interfaces.
 */
public interface FunctionMarker {
}
