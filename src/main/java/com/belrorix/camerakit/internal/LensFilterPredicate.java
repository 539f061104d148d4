/*
 * Passes every result except a LensesResult whose id list contains this lens's id, so any other
 * result type always passes.
 */
package com.belrorix.camerakit.internal;

public final class LensFilterPredicate implements Predicate {

    public final Prioritized lens;

    public LensFilterPredicate(Prioritized lens) {
        this.lens = lens;
    }

    @Override
    public final boolean test(Object o) {
        LensResult result = (LensResult) o;
        Preconditions2.checkNotNull(result, "result");
        return !(result instanceof LensesResult) || !result.getIds().contains(lens.id);
    }
}
