/*
 * Abstract binder receiver registered under the IOnCameraIdleListener descriptor that turns
 * transaction code 1 into a call to the subclass's onCameraIdle.
 */
package app.maps.callback;

import android.os.Parcel;

public abstract class CameraIdleListenerStub extends i5.j_2 implements CameraIdleListener {
    public CameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }

    @Override // i5.j_2
    public final boolean g(int code, Parcel data, Parcel reply) {
        // Any other code returns false before the reply is touched, so nothing is written for it.
        if (code != 1) {
            return false;
        }
        onCameraIdle();
        // This runs only after onCameraIdle returns; if the callback throws, the exception leaves
        // g and no success header is written.
        reply.writeNoException();
        return true;
    }
}
