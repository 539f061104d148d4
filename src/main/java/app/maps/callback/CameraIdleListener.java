/*
 * Callback type taken by GoogleMapDelegate.setOnCameraIdleListener; its one method has no
 * arguments and no result.
 */
package app.maps.callback;

import android.os.IInterface;

public interface CameraIdleListener extends IInterface {
    void onCameraIdle();
}
