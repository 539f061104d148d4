/*
 * Consumes geo data events by logging each one and storing its data in the geoData holder of the
 * lens core given at construction.
 */
package com.belrorix.camerakit.internal;

public final class GeoDataConsumer implements Observer2 {

    public final CameraKitLensCore store;

    public GeoDataConsumer(CameraKitLensCore store) {
        this.store = store;
    }

    @Override
    public final void accept(Object o) {
        GeoData processEvent = (GeoData) o;
        CameraKitLensCore store = this.store;
        if (store == null) {
            throw null;
        }
        LensLibraryLog.logger.log("DefaultGeoDataProcessor", "process: " + processEvent);
        // The cast above already requires GeoData, so this test only screens out a null event,
        // which is still logged.
        if (processEvent instanceof GeoData) {
            store.geoData.set(processEvent.data);
        }
    }
}
