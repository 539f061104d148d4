/*
 * Mutable bundle of filter state: two Vector3s, three LowPassFilters starting at 1.0, 10.0 and
 * 0.15, and two Counters. All of them are allocated fresh for each instance.
 */
package com.belrorix.camerakit.internal;

public final class SmoothingConfig {
    public Vector3 positionAlgorithm = new Vector3();
    public Vector3 rotationAlgorithm = new Vector3();
    public LowPassFilter speedFactor = new LowPassFilter(1.0d);
    public LowPassFilter maxSpeed = new LowPassFilter(10.0d);
    /**
     * 0.15000000596046448 is the float value 0.15 widened to double.
     */
    public LowPassFilter smoothing = new LowPassFilter(0.15000000596046448d);
    public Counter xFilter = new Counter();
    public Counter yFilter = new Counter();
}
