package com.belrorix.camerakit.internal;

/**
 * A simple implementation of {@link FeatureFlags.FlagControl} that allows for flag enabled status to be reset to its original value
 * (i.e. enabled) via {@link #toggle()}
 */
public final class ResettableFlag implements FeatureFlags.FlagControl {

    public boolean enabled = true;

    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void toggle() {
        // Sets rather than flips: calling toggle() on an enabled flag leaves it enabled.
        enabled = true;
    }

}
