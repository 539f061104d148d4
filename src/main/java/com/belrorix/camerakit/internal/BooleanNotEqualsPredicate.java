/*
 * test passes a Boolean only when it differs from the stored value. Null input throws
 * NullPointerException on unboxing.
 */
package com.belrorix.camerakit.internal;

public final class BooleanNotEqualsPredicate implements Predicate {
    public final boolean expected;

    public BooleanNotEqualsPredicate(boolean expected) {
        this.expected = expected;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Boolean) obj).booleanValue() != this.expected;
    }
}
