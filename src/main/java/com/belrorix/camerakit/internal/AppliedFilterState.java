package com.belrorix.camerakit.internal;

/** A filter is applied for the lens key. */
public final class AppliedFilterState implements FilterState {
    public final LensId2 lensKey;

    public AppliedFilterState(LensId2 lensKey) {
        this.lensKey = lensKey;
    }

    @Override
    public final String toString() {
        return "AppliedFilterState(lensKey=" + lensKey + ')';
    }
}
