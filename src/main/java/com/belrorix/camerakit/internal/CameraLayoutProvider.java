/*
 * Supplies a CameraLayout built from three observable streams: orientation is fetched from its
 * provider on every get, while camera size and screen zones are read from the instances their
 * factories already hold. Each get builds a new layout. The size and zones streams must be
 * non-null, but orientation is passed on without a check.
 */
package com.belrorix.camerakit.internal;

public final class CameraLayoutProvider implements Provider3 {
    public final OrientationSourceProvider orientationSource;
    public final InstanceFactory cameraSizeSource;
    public final InstanceFactory cameraZonesSource;

    public CameraLayoutProvider(OrientationSourceProvider orientationSource, InstanceFactory instanceFactory, InstanceFactory instanceFactory2) {
        this.orientationSource = orientationSource;
        this.cameraSizeSource = instanceFactory;
        this.cameraZonesSource = instanceFactory2;
    }

    @Override
    public final Object get() {
        Observable orientationProvider = (Observable) this.orientationSource.get();
        Observable cameraSizeProperties = (Observable) this.cameraSizeSource.instance;
        Observable cameraScreenZonesList = (Observable) this.cameraZonesSource.instance;

        // Fails here if either factory instance is null, naming the missing stream in the message.
        Preconditions2.checkNotNull(cameraSizeProperties, "cameraSizeProperties");
        Preconditions2.checkNotNull(cameraScreenZonesList, "cameraScreenZones");

        return new CameraLayout(orientationProvider, cameraSizeProperties, cameraScreenZonesList);
    }
}
