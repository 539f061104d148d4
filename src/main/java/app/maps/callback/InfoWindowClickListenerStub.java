/*
 * Forwards the info-window click Binder call to onInfoWindowClick with the clicked marker.
 */
package app.maps.callback;

import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.MarkerDelegate;
import app.maps.binder.MarkerDelegateStub;
import app.maps.binder.ParcelHelper;

public abstract class InfoWindowClickListenerStub extends BaseStub implements InfoWindowClickListener {
    public InfoWindowClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // The binder-to-MarkerDelegate conversion is left to MarkerDelegateStub.asInterface
            // instead of being done inline as in the circle and polygon stubs; other codes return
            // false.
            MarkerDelegate marker = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(parcel);
            onInfoWindowClick(marker);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
