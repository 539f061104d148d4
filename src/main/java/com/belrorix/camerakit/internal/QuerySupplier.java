/*
 * Supplies device info by casting its component provider to LensesComponentImpl; any other
 * provider type fails that cast with ClassCastException.
 */
package com.belrorix.camerakit.internal;

public final class QuerySupplier implements Provider3 {
    public final ComponentProvider provider;

    public QuerySupplier(ComponentProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        LensesComponentImpl component = (LensesComponentImpl)this.provider;
        return component.getDeviceInfo();
    }
}
