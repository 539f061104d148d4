/*
 * Client-side proxy for CameraUpdateFactoryDelegate over an IBinder tied to the
 * ICameraUpdateFactoryDelegate descriptor. Each method takes a data parcel from A, passes it with
 * its argument to i5.k_2.c, and sends it through g under a fixed transaction code. It then reads a
 * strong binder from the reply, gives that binder to b_2.a_2.A, and recycles the reply before
 * returning the result. The three methods differ only in their code and in the extra int that
 * newLatLngBounds writes.
 */
package app.maps.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactoryProxy extends i5.a_2 implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override // app.maps.callback.CameraUpdateFactoryDelegate
    public final com.google.android.gms.dynamic.b_2 newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel data = A();
        i5.k_2.c(data, cameraPosition);
        // The code number must be the one the remote implementation of this descriptor dispatches
        // on. The values 7, 8 and 10 are not interchangeable between the three methods.
        Parcel reply = g(7, data);
        // The binder is read before recycle, because a parcel returned to the pool must not be
        // read again.
        com.google.android.gms.dynamic.b_2 cameraUpdate = com.google.android.gms.dynamic.b_2.a_2.A(reply.readStrongBinder());
        reply.recycle();
        return cameraUpdate;
    }

    @Override // app.maps.callback.CameraUpdateFactoryDelegate
    public final com.google.android.gms.dynamic.b_2 newLatLng(LatLng latLng) throws RemoteException {
        Parcel data = A();
        i5.k_2.c(data, latLng);
        Parcel reply = g(8, data);
        com.google.android.gms.dynamic.b_2 cameraUpdate = com.google.android.gms.dynamic.b_2.a_2.A(reply.readStrongBinder());
        reply.recycle();
        return cameraUpdate;
    }

    @Override // app.maps.callback.CameraUpdateFactoryDelegate
    public final com.google.android.gms.dynamic.b_2 newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException {
        Parcel data = A();
        i5.k_2.c(data, latLngBounds);
        // Padding follows the bounds because the receiving side reads fields in write order.
        // Swapping these two writes would misalign every later read of this parcel.
        data.writeInt(padding);
        Parcel reply = g(10, data);
        com.google.android.gms.dynamic.b_2 cameraUpdate = com.google.android.gms.dynamic.b_2.a_2.A(reply.readStrongBinder());
        reply.recycle();
        return cameraUpdate;
    }
}
