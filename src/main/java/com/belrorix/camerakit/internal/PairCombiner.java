/*
 * Combines two values into a new Pair2 of accumulator then value, rejecting either one if null.
 */
package com.belrorix.camerakit.internal;

public final class PairCombiner implements Accumulator {
    @Override
    public final Object accumulate(Object accumulator, Object value) {
        Preconditions2.checkNotNullParameter(accumulator, "");
        Preconditions2.checkNotNullParameter(value, "");
        return new Pair2(accumulator, value);
    }
}
