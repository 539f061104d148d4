package com.belrorix.camerakit.internal;

/**
 * Interface extending ds3 that adds no methods.
 */
public interface c14 extends ds3 {
}
