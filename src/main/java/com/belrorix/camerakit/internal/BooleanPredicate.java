package com.belrorix.camerakit.internal;

/** {@link Predicate} that passes a {@link Boolean} value through as the result. */
public final class BooleanPredicate implements Predicate {

    public static final BooleanPredicate INSTANCE = new BooleanPredicate();

    @Override
    public final boolean test(Object it) {
        // Unboxing fails if the input is null or not a Boolean.
        return (Boolean) it;
    }
}
