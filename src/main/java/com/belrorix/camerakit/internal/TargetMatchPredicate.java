/*
 * Predicate that passes a TurnedOnEvent only when its target equals the stored lens id. An object
 * of any other type makes the cast throw.
 */
package com.belrorix.camerakit.internal;

public final class TargetMatchPredicate implements Predicate {
    public final ValidLensId target;

    public TargetMatchPredicate(ValidLensId lensId2) {
        this.target = lensId2;
    }

    @Override
    public final boolean test(Object obj) {
        TurnedOnEvent event = (TurnedOnEvent) obj;
        Preconditions2.checkNotNull(event, "it");
        return Preconditions2.equal(this.target, event.target);
    }
}
