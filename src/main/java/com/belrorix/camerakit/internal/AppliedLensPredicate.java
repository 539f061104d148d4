/*
 * Predicate over a list of ModelState entries, compared by id against the lens id that
 * lensIdSource reports.
 */
package com.belrorix.camerakit.internal;

import java.util.Iterator;
import java.util.List;

public final class AppliedLensPredicate implements Predicate2 {
    public final LensIdSource lensIdSource;

    public AppliedLensPredicate(LensIdSource lensIdSource) {
        this.lensIdSource = lensIdSource;
    }

    // Passes only when none of the applied entries carries the current lens id.
    @Override
    public boolean test(Object object) {
        List applied = (List) object;
        Preconditions2.checkNotNullParameter(applied, "applied");
        // An empty list passes at once and never asks lensIdSource for an id.
        if (!applied.isEmpty()) {
            Iterator iterator = applied.iterator();
            // Returns true once the iterator runs out. It falls through to false at the first
            // entry whose id equals the current lens id, and it asks for the lens id again for
            // each entry it compares.
            do {
                if (!iterator.hasNext()) {
                    return true;
                }
            } while (!Preconditions2.areEqual(((ModelState) iterator.next()).id, lensIdSource.getLensId()));
            return false;
        }
        return true;
    }
}
