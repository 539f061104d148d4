package com.belrorix.camerakit.internal;

/**
 * Stateless combiner that pairs its two arguments.
 */
public final class PairCreator extends LambdaBase implements Function22 {

    /**
     * Stateless, so this one instance can be shared.
     */
    public static final PairCreator INSTANCE = new PairCreator();

    public PairCreator() {
        super(2);
    }

    /**
     * Pairs {@code a} and {@code b} as a {@link Pair2}.
     */
    @Override
    public final Object invoke(Object a, Object b) {
        // Both arguments must be non-null; a null throws before any pair is built.
        Preconditions2.checkNotNullParameter(a, "a");
        Preconditions2.checkNotNullParameter(b, "b");
        return new Pair2(a, b);
    }
}
