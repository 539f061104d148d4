/*
 * Decodes a point-of-interest click Binder call into a PointOfInterest and passes it to
 * onPoiClick.
 */
package app.maps.callback;

import android.os.Parcel;

import com.google.android.gms.maps.model.PointOfInterest;

import app.maps.binder.BaseStub;
import app.maps.binder.ParcelHelper;

public abstract class PoiClickListenerStub extends BaseStub implements OnPoiClickListener {
    public PoiClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // PointOfInterest.CREATOR rebuilds the value through ParcelHelper.createParcelable,
            // after which the parcel is checked for leftover data; any code other than 1 returns
            // false.
            PointOfInterest pointOfInterest = (PointOfInterest) ParcelHelper.createParcelable(parcel, PointOfInterest.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onPoiClick(pointOfInterest);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
