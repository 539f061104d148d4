/*
 * Accumulator that ignores the previous value apart from a null check. It returns the second
 * optional of the update pair when that one is present, and otherwise the first.
 */
package com.belrorix.camerakit.internal;

public final class SelectAvailable implements Accumulator {
    public static final SelectAvailable INSTANCE = new SelectAvailable();

    @Override
    public final Object accumulate(Object previous, Object update) {
        Pair2 pair2 = (Pair2) update;
        Preconditions2.checkNotNull((OptionalValue) previous, "<anonymous parameter 0>");
        Preconditions2.checkNotNull(pair2, "<name for destructuring parameter 1>");
        OptionalValue optionalValue = (OptionalValue) pair2.first;
        OptionalValue optionalValue2 = (OptionalValue) pair2.second;
        // For example, (present A, empty) gives A, and (present A, present B) gives B.
        return optionalValue2.isPresent() ? optionalValue2 : optionalValue;
    }
}
