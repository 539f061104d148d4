/*
 * Receives the camera-move Binder call under its fixed descriptor and forwards it to the abstract
 * onCameraMove that subclasses supply.
 */
package app.maps.callback;

import android.os.Parcel;

import app.maps.binder.BaseStub;

public abstract class CameraMoveListenerStub extends BaseStub implements CameraMoveListener {
    public CameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        // Code 1 carries no arguments; any other code returns false and writes no reply.
        if (code == 1) {
            onCameraMove();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
