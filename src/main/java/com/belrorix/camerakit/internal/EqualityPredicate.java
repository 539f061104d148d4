/*
 * Predicate that matches LensSelectAction items whose key equals the stored QueryKey.
 */
package com.belrorix.camerakit.internal;

public final class EqualityPredicate implements Predicate {

    public final QueryKey lensId;

    public EqualityPredicate(QueryKey lensId2) {
        this.lensId = lensId2;
    }

    @Override
    public final boolean test(Object obj) {
        // Every item is cast to LensSelectAction, so any other type throws ClassCastException.
        KeyedLensAction action = (LensSelectAction) obj;
        Preconditions2.checkNotNull(action, "it");
        return Preconditions2.equal(this.lensId, action.key);
    }
}
