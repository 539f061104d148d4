/*
 * Forwards the info-window long-click Binder call to onInfoWindowLongClick with the pressed
 * marker.
 */
package app.maps.callback;

import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.MarkerDelegate;
import app.maps.binder.MarkerDelegateStub;
import app.maps.binder.ParcelHelper;

public abstract class InfoWindowLongClickListenerStub extends BaseStub implements InfoWindowLongClickListener {
    public InfoWindowLongClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // The marker binder is converted by MarkerDelegateStub.asInterface, then the parcel is
            // checked for leftover data; any code other than 1 returns false.
            MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(parcel);
            onInfoWindowLongClick(marker);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
