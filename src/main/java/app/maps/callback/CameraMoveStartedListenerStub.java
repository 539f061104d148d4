/*
 * Unpacks the camera-move-started Binder call, which carries one int reason, and passes it to the
 * abstract onCameraMoveStarted.
 */
package app.maps.callback;

import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.ParcelHelper;

public abstract class CameraMoveStartedListenerStub extends BaseStub implements CameraMoveStartedListener {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // The int is read before ParcelHelper.enforceNoDataAvail runs, so a parcel holding 1
            // leads to onCameraMoveStarted(1); other codes return false.
            int readInt = parcel.readInt();
            ParcelHelper.enforceNoDataAvail(parcel);
            onCameraMoveStarted(readInt);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
