/*
 * Unpacks a two-element array and passes both elements to combiner.accumulate.
 */
package com.belrorix.camerakit.internal;

public final class PairCombinerMapper implements Mapper {
    public final Accumulator combiner;

    public PairCombinerMapper(Accumulator accumulator) {
        this.combiner = accumulator;
    }

    @Override
    public final Object apply(Object value) {
        Object[] input = (Object[]) value;
        if (input.length == 2) {
            return this.combiner.accumulate(input[0], input[1]);
        }
        // Any other length is rejected. For example, a three-element array throws with the message
        // ending "but got 3".
        throw new IllegalArgumentException("Array of size 2 expected but got " + input.length);
    }
}
