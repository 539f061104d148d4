/*
 * Calls a remote projection delegate over Binder to fetch the map's visible region.
 */
package app.maps.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

import app.maps.binder.BaseProxy;
import app.maps.binder.ParcelHelper;

public final class ProjectionProxy extends BaseProxy implements VisibleRegionDelegate {
    public ProjectionProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        // Transaction code 3 is sent with no arguments beyond what obtainData writes, and the
        // reply parcel comes back for reading.
        Parcel reply = transactAndRead(3, obtainData());
        VisibleRegion visibleRegion = (VisibleRegion) ParcelHelper.createParcelable(reply, VisibleRegion.CREATOR);
        // The VisibleRegion is fully built before the reply is recycled; this method owns the
        // reply, so it recycles it itself.
        reply.recycle();
        return visibleRegion;
    }
}
