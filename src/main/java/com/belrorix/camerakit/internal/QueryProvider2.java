/*
 * Provider that asks the lens component for device info on every get.
 */
package com.belrorix.camerakit.internal;

public final class QueryProvider2 implements Provider3 {

    public final LensesComponentBase source;

    public QueryProvider2(LensesComponentBase source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        // The source must be a LensesComponent; any other LensesComponentBase subtype fails with
        // ClassCastException.
        return ((LensesComponent) source).getDeviceInfo();
    }
}
