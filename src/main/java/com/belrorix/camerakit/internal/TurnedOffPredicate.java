/*
 * Predicate that accepts a TurnedOffEvent when its target equals the target of the TurnedOnEvent
 * given at construction.
 */
package com.belrorix.camerakit.internal;

public final class TurnedOffPredicate implements Predicate {
    public final TurnedOnEvent source;

    public TurnedOffPredicate(TurnedOnEvent source) {
        this.source = source;
    }

    @Override
    public final boolean test(Object it) {
        // An argument of any other type throws ClassCastException.
        TurnedOffEvent turnedOff = (TurnedOffEvent) it;
        Preconditions2.checkNotNullParameter(turnedOff, "turnedOff");
        return Preconditions2.areEqual(turnedOff.target, source.target);
    }
}
