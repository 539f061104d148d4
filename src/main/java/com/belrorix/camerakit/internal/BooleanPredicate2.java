/*
 * Predicate that passes a Boolean input only when it equals the value fixed at construction.
 */
package com.belrorix.camerakit.internal;

public final class BooleanPredicate2 implements Predicate {
    public final boolean expected;

    public BooleanPredicate2(boolean expected) {
        this.expected = expected;
    }

    @Override
    public final boolean test(Object obj) {
        // Unboxing throws NullPointerException on a null input, and a non-Boolean input fails the
        // cast.
        return ((Boolean) obj).booleanValue() == this.expected;
    }
}
