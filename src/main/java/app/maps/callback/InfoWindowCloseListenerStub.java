/*
 * Forwards the info-window close Binder call to onInfoWindowClose with the affected marker.
 */
package app.maps.callback;

import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.MarkerDelegate;
import app.maps.binder.MarkerDelegateStub;
import app.maps.binder.ParcelHelper;

public abstract class InfoWindowCloseListenerStub extends BaseStub implements InfoWindowCloseListener {
    public InfoWindowCloseListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // MarkerDelegateStub.asInterface turns the strong binder into a MarkerDelegate before
            // the leftover-data check; codes other than 1 return false.
            MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(parcel);
            onInfoWindowClose(marker);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
