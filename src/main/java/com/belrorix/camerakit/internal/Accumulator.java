package com.belrorix.camerakit.internal;

/**
 * Folds one more value into an accumulated one (scan, reduce, combine-latest).
 */
public interface Accumulator<R, T> {
    R accumulate(R accumulated, T value);
}
