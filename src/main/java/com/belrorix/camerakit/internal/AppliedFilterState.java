package com.belrorix.camerakit.internal;

/** A filter is applied for the lens key. */
public final class AppliedFilterState implements FilterState {
    public final ValidLensId lensKey;

    public AppliedFilterState(ValidLensId lensKey) {
        this.lensKey = lensKey;
    }

    @Override
    public final String toString() {
        return "AppliedFilterState(lensKey=" + lensKey + ')';
    }
}
