/*
 * Declares a single no-argument camera-move callback as a Binder interface.
 */
package app.maps.callback;

import android.os.IInterface;

public interface CameraMoveCallback extends IInterface {
    void onCameraMove();
}
