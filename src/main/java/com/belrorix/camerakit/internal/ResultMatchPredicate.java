/*
 * Predicate that tests a model result against an expected media event. A WithLens expectation
 * matches LensTag or LensByIdKey results with an equal lens id, and a WithoutLens expectation
 * matches only IdleState. Any other expectation or result type yields false.
 */
package com.belrorix.camerakit.internal;

public final class ResultMatchPredicate implements Mapper {

    public final AbstractMediaEvent expected;

    public ResultMatchPredicate(final AbstractMediaEvent expected) {
        this.expected = expected;
    }

    @Override
    public final Object apply(final Object value) {
        final ModelResult result = (ModelResult) value;
        boolean accept;
        Preconditions2.checkNotNullParameter(result, "result");

        // For example, expecting lens id a accepts a LensTag or LensByIdKey with id a, but rejects
        // one with id b and rejects an IdleState.
        if (this.expected instanceof WithLens) {
            if (result instanceof LensTag) {
                accept = Preconditions2.areEqual(((WithLens) this.expected).lensId, ((LensTag) result).lensId);
            } else if (result instanceof LensByIdKey) {
                accept = Preconditions2.areEqual(((WithLens) this.expected).lensId, ((LensByIdKey) result).lensId);
            } else {
                accept = false;
            }
        } else if (this.expected instanceof WithoutLens) {
            accept = result instanceof IdleState;
        } else {
            accept = false;
        }

        return accept;
    }
}
