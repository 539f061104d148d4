/*
 * Turns an incoming polygon-click Binder call into onPolygonClick with a PolygonDelegate. The
 * polygon arrives as a strong binder; a same-process binder yields its local PolygonDelegate
 * directly, while any other binder is wrapped in a PolygonDelegateProxy so later calls travel back
 * across Binder.
 */
package app.maps.callback;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.ParcelHelper;
import app.maps.binder.PolygonDelegate;
import app.maps.binder.PolygonDelegateProxy;

public abstract class PolygonClickListenerStub extends BaseStub implements OnPolygonClickListener {
    public PolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            IBinder readStrongBinder = parcel.readStrongBinder();
            PolygonDelegate polygon = null;
            // A null binder stays a null polygon and is passed to the callback unwrapped.
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
                if (queryLocalInterface instanceof PolygonDelegate) {
                    polygon = (PolygonDelegate) queryLocalInterface;
                } else {
                    polygon = new PolygonDelegateProxy(readStrongBinder);
                }
            }
            // The leftover-data check follows the binder read and precedes the callback; codes
            // other than 1 return false with no reply written.
            ParcelHelper.enforceNoDataAvail(parcel);
            onPolygonClick(polygon);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
