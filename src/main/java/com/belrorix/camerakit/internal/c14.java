package com.belrorix.camerakit.internal;

/**
 * Interface extending Function12 that adds no methods.
 */
public interface c14 extends Function12 {
}
