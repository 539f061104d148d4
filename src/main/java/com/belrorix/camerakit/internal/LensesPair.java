package com.belrorix.camerakit.internal;

/**
 * Immutable pair of a lenses component (first) and a CallFactory (second), both set in the
 * constructor.
 */
public final class LensesPair {

    public final CallFactory second;

    public final LensesComponentBase first;

    public LensesPair(final LensesComponentBase lensesComponent, final CallFactory lensesOption) {
        this.first = lensesComponent;
        this.second = lensesOption;
    }
}
