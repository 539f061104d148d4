/*
 * Turns an optional app vendor id into a CameraKitInfo event. Each accepted value is combined with
 * the app name, app version and SDK version given at construction, plus the current clock time in
 * milliseconds. The resulting event is then pushed to the event sink.
 */
package com.belrorix.camerakit.internal;

import java.util.concurrent.TimeUnit;

public final class AppVendorIdObserver implements Observer2 {

    public final DisplaySink eventSink;
    public final String appName;
    public final String appVersion;
    public final String sdkVersion;
    public final Clock clock;

    public AppVendorIdObserver(DisplaySink eventSink, String appName, String appVersion, String sdkVersion, Clock clock) {
        this.eventSink = eventSink;
        this.appName = appName;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
        this.clock = clock;
    }

    @Override
    public final void accept(Object optionalAppVendorId) {
        // Only a null OptionalValue is rejected. An absent vendor id is allowed and becomes a null
        // vendor field in the event through orNull.
        OptionalValue vendorId = (OptionalValue) optionalAppVendorId;
        Preconditions2.checkParameterIsNotNull(vendorId, "optionalAppVendorId");

        CameraKitInfo info = new CameraKitInfo(appName, appVersion, sdkVersion, (String) vendorId.orNull(), clock.now(TimeUnit.MILLISECONDS));
        eventSink.accept(info);
    }
}
