/*
 * Predicate that accepts a lens list item whose lensId equals the captured target by areEqual; a
 * null item fails the parameter check.
 */
package com.belrorix.camerakit.internal;

public final class MatchingPredicate implements Predicate {
    public final ValidLensId target;

    public MatchingPredicate(ValidLensId target1) {
        this.target = target1;
    }

    @Override
    public final boolean test(Object o) {
        LensItemWrapper it = (LensListItem) o;
        Preconditions2.checkNotNullParameter(it, "it");
        return Preconditions2.areEqual(it.lensId, target);
    }
}
