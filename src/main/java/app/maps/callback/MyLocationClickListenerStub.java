/*
 * Decodes the my-location-click Binder call into an android Location and hands it to
 * onMyLocationClick.
 */
package app.maps.callback;

import android.location.Location;
import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.ParcelHelper;

public abstract class MyLocationClickListenerStub extends BaseStub implements OnMyLocationClickListener {
    public MyLocationClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // Location.CREATOR does the unparceling via ParcelHelper.createParcelable; the
            // callback runs only after enforceNoDataAvail, and other codes return false.
            Location location = (Location) ParcelHelper.createParcelable(parcel, Location.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onMyLocationClick(location);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
