package com.belrorix.camerakit.internal;

/**
 * Stateless mapper, shared through INSTANCE, that turns a LensCore into the current status
 * reported by its health monitor.
 */
public final class HealthStatusMapper implements Mapper {

    public static final HealthStatusMapper INSTANCE = new HealthStatusMapper();

    @Override
    public final Object apply(Object obj) {
        LensCore lensCore = (LensCore) obj;
        Preconditions2.checkParameter(lensCore, "");
        return lensCore.healthMonitor().status();
    }
}
