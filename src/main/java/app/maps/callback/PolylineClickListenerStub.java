/*
 * Turns an incoming polyline-click Binder call into onPolylineClick with a PolylineDelegate. The
 * polyline arrives as a strong binder; a same-process binder yields its local PolylineDelegate
 * directly, and any other binder is wrapped in a PolylineDelegateProxy whose calls go back across
 * Binder.
 */
package app.maps.callback;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.ParcelHelper;
import app.maps.binder.PolylineDelegate;
import app.maps.binder.PolylineDelegateProxy;

public abstract class PolylineClickListenerStub extends BaseStub implements OnPolylineClickListener {
    public PolylineClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            IBinder readStrongBinder = parcel.readStrongBinder();
            PolylineDelegate polyline = null;
            // A null binder bypasses the lookup, so onPolylineClick receives null.
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                if (queryLocalInterface instanceof PolylineDelegate) {
                    polyline = (PolylineDelegate) queryLocalInterface;
                } else {
                    polyline = new PolylineDelegateProxy(readStrongBinder);
                }
            }
            // Leftover data is checked only after the binder has been read, and before the
            // listener runs; any other code returns false.
            ParcelHelper.enforceNoDataAvail(parcel);
            onPolylineClick(polyline);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
