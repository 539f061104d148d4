/*
 * Predicate that passes a KeyboardStateUpdate2 only when its keyboard is not open; other types
 * fail the cast and a null update fails the check.
 */
package com.belrorix.camerakit.internal;

public final class NotFlaggedPredicate implements Predicate {

    public NotFlaggedPredicate() {
    }

    @Override
    public final boolean test(Object obj) {
        KeyboardStateUpdate2 keyboardStateUpdate2 = (KeyboardStateUpdate2) obj;
        Preconditions2.checkNotNull(keyboardStateUpdate2, "");
        return !keyboardStateUpdate2.keyboardOpen;
    }

    public static final NotFlaggedPredicate INSTANCE = new NotFlaggedPredicate();
}
