/*
 * Adapts a two-argument function to ObjectPairPredicate: test invokes it with both arguments and
 * unboxes its Boolean result.
 */
package com.belrorix.camerakit.internal;

/**
 * {@link Function22} to {@link ObjectPairPredicate} adapter.
 */
public final class BiPredicateAdapter implements ObjectPairPredicate {

    public final LambdaBase function;

    public BiPredicateAdapter(Function22 function) {
        Preconditions2.checkNotNull(function, "function");
        // Construction fails with ClassCastException unless the function is also a LambdaBase.
        this.function = (LambdaBase) function;
    }

    @Override
    public final boolean test(Object first, Object second) {
        return (Boolean) ((Function22) this.function).invoke(first, second);
    }
}
