/*
 * Accepts any Number whose long value is zero or more. Fractions truncate toward zero first, so
 * -0.5 gives 0L and passes while -1.5 gives -1L and fails, and non-Number input throws
 * ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class NonNegativePredicate implements Predicate {
    public static final NonNegativePredicate INSTANCE = new NonNegativePredicate();

    @Override
    public boolean test(Object value) {
        return ((Number) value).longValue() >= 0L;
    }
}
