/*
 * Supplier that builds a new DefaultPerformanceMonitor for the held core on every call and logs
 * its creation under the DefaultLensCore tag.
 */
package com.belrorix.camerakit.internal;

public final class PerformanceMonitorFactory extends LambdaBase implements Supplier {
    public final LensCoreContext core;

    public PerformanceMonitorFactory(LensCoreContext core) {
        super(0);
        this.core = core;
    }

    @Override
    public final Object get() {
        DefaultPerformanceMonitor performanceMonitor = new DefaultPerformanceMonitor(this.core);
        LensLibraryLog environmentInfo = SharedState.lock;
        // The log line identifies the instance through the monitor's toString.
        environmentInfo.log("DefaultLensCore", "Created: " + performanceMonitor);
        return performanceMonitor;
    }
}
