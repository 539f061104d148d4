/*
 * Decodes a map-click Binder call into a LatLng and passes it to onMapClick.
 */
package app.maps.callback;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import app.maps.binder.BaseStub;
import app.maps.binder.ParcelHelper;

public abstract class MapClickListenerStub extends BaseStub implements OnMapClickListener {
    public MapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // ParcelHelper.createParcelable builds the LatLng through LatLng.CREATOR before the
            // leftover-data check runs; other codes return false.
            LatLng latLng = (LatLng) ParcelHelper.createParcelable(parcel, LatLng.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onMapClick(latLng);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
