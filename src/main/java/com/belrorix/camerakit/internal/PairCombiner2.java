/*
 * Combines two non-null values into a Pair2, with the first argument first and the second argument
 * second.
 */
package com.belrorix.camerakit.internal;

public final class PairCombiner2 implements Accumulator {
    @Override
    public final Object accumulate(Object obj, Object obj2) {
        Preconditions2.checkNotNull(obj, "f");
        Preconditions2.checkNotNull(obj2, "s");
        return new Pair2(obj, obj2);
    }
}
