/*
 * Maps LoadState ordinals to case labels, READY to 1 and DONE to 2, and leaves every other state
 * at 0.
 */
package com.belrorix.camerakit.internal;

// Ordinal lookup table used by switches over LoadState.
public abstract class ReadyStateSwitchMap {
    public static final int[] $SwitchMap$com$snap$camerakit$internal$LoadState = new int[LoadState.values().length];

    static {
        // Each entry has its own guard, so a missing constant leaves only its own slot at 0.
        try {
            $SwitchMap$com$snap$camerakit$internal$LoadState[LoadState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$snap$camerakit$internal$LoadState[LoadState.DONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
