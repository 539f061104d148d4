/*
 * Provider that asks the wrapped provider for the lens component on every get call and returns
 * that component's geo-data configurator function. A null component fails the parameter check, and
 * a null configurator is passed to requireNonNull before it is returned.
 */
package com.belrorix.camerakit.internal;

public final class GeoDataTrackerProvider implements Provider3 {
    public final Provider3 provider;

    public GeoDataTrackerProvider(Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        CameraKitLensComponent cameraKitLensComponent = (CameraKitLensComponent) this.provider.get();
        Preconditions2.checkNotNullParameter(cameraKitLensComponent, "lensAdjustmentsComponent");
        Function12 configurator = (Function12) cameraKitLensComponent.geoDataConfigurator.get();
        NullChecks.requireNonNull(configurator);
        return configurator;
    }
}
