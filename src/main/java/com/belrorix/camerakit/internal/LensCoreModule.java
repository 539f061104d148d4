/*
 * Module whose constructor null-checks the lens core and wraps a PerformanceMonitorFactory in a
 * SafeLazy without keeping it.
 */
package com.belrorix.camerakit.internal;

public final class LensCoreModule implements ModuleContract {
    public LensCoreModule(LensCoreContext lensCore) {
        Preconditions2.checkNotNull(lensCore, "lensCore");
        new SafeLazy(new PerformanceMonitorFactory(lensCore));
    }
}
