/*
 * Detector that accepts PlatformEntry values, stores nothing, and reports 5 as the index of every
 * entry.
 */
package com.belrorix.camerakit.internal;

public final class NoOpSizer implements PlatformDetector {
    @Override
    public final void insert(Object obj) {
        ((PlatformEntry) obj).getClass();
    }

    @Override
    public final int indexOf(Object obj) {
        ((PlatformEntry) obj).getClass();
        return 5;
    }
}
