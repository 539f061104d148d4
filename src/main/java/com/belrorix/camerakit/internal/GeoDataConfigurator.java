/*
 * Function called with an LSCoreManagerWrapper as receiver that installs the geo-data hooks for
 * one lens core. It sets a location tracker, a geo-data listener and a compass tracker in that
 * order, logging each under the tag DefaultGeoDataProcessor before it is set. The compass is built
 * from the Android context and the same location tracker instance, so that tracker has to exist
 * first. The result is UnitValue.INSTANCE.
 */
package com.belrorix.camerakit.internal;

import android.content.Context;

import com.dalmenix.sdk.DeviceCompassTracker;
import com.dalmenix.sdk.LSCoreManagerWrapper;
import com.dalmenix.sdk.Trackers;

public final class GeoDataConfigurator extends LambdaBase implements Function12 {
    public final CameraKitLensCore lensCore;
    public final Context context;

    public GeoDataConfigurator(Context context, CameraKitLensCore cameraKitLensCore) {
        super(1);
        this.context = context;
        this.lensCore = cameraKitLensCore;
    }

    @Override
    public final Object invoke(Object obj) {
        LSCoreManagerWrapper lSCoreManagerWrapper = (LSCoreManagerWrapper) obj;
        Preconditions2.checkNotNullParameter(lSCoreManagerWrapper, "$this$postAndAddToDispose");
        CameraKitLensCore cameraKitLensCore = this.lensCore;
        // The tracker and the listener both wrap the CameraKitLensCore passed to the constructor.
        DefaultDeviceLocationTracker defaultDeviceLocationTracker = new DefaultDeviceLocationTracker(cameraKitLensCore);
        LensLibraryLog logger2 = SharedState.lock;
        logger2.debug("DefaultGeoDataProcessor", "setDeviceLocationTracker: [" + defaultDeviceLocationTracker + "]");
        lSCoreManagerWrapper.setDeviceLocationTracker(defaultDeviceLocationTracker);
        DefaultGeoDataListener geoDataListener = new DefaultGeoDataListener(cameraKitLensCore);
        logger2.debug("DefaultGeoDataProcessor", "setGeoDataListener: [" + geoDataListener + "]");
        lSCoreManagerWrapper.setGeoDataListener(geoDataListener);
        DeviceCompassTracker deviceCompass = Trackers.deviceCompass(this.context, defaultDeviceLocationTracker);
        logger2.debug("DefaultGeoDataProcessor", "setDeviceCompassTracker: [" + deviceCompass + "]");
        lSCoreManagerWrapper.setDeviceCompassTracker(deviceCompass);
        return UnitValue.INSTANCE;
    }
}
