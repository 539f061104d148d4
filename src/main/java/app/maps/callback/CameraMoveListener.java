/*
 * Declares a single no-argument camera-move listener as a Binder interface.
 */
package app.maps.callback;

import android.os.IInterface;

public interface CameraMoveListener extends IInterface {
    void onCameraMove();
}
