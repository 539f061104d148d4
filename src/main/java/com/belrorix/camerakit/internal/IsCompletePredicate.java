/*
 * Predicate that passes only OptionalValue items holding a value. Any other object fails the cast
 * with ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class IsCompletePredicate implements Predicate {
    public static final IsCompletePredicate INSTANCE = new IsCompletePredicate();

    @Override
    public final boolean test(Object obj) {
        OptionalValue optionalValue = (OptionalValue) obj;
        Preconditions2.checkNotNullParameter(optionalValue, "");
        return optionalValue.isPresent();
    }
}
