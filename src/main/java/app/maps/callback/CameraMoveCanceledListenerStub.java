/*
 * Abstract binder receiver registered under the IOnCameraMoveCanceledListener descriptor. It
 * dispatches transaction code 1 to onCameraMove of CameraMoveCallback, the type that
 * GoogleMapDelegate.setOnCameraMoveCanceledListener accepts, and returns false for every other
 * code.
 */
package app.maps.callback;

import android.os.Parcel;

public abstract class CameraMoveCanceledListenerStub extends i5.j_2 implements CameraMoveCallback {
    public CameraMoveCanceledListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveCanceledListener");
    }

    @Override // i5.j_2
    public final boolean g(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        onCameraMove();
        reply.writeNoException();
        return true;
    }
}
