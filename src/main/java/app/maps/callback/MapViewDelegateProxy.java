/*
 * Client-side proxy that forwards MapViewDelegate calls over an IBinder tied to the
 * IMapViewDelegate descriptor. The lifecycle calls and getMapAsync hand a parcel from A to D under
 * a fixed code and read nothing back. getView is the only method that goes through g; it reads the
 * reply's binder into b_2.a_2.A and then recycles the reply.
 */
package app.maps.callback;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MapViewDelegateProxy extends i5.a_2 implements MapViewDelegate {
    public MapViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IMapViewDelegate");
    }

    @Override // app.maps.callback.MapViewDelegate
    public final void getMapAsync(SettingConfig callback) throws RemoteException {
        Parcel data = A();
        i5.k_2.d(data, callback);
        // Codes follow the remote interface, not lifecycle order: onCreate sends 2, onStart 3 and
        // onResume 13. Renumbering them to match call order would send calls to other remote
        // methods.
        D(9, data);
    }

    @Override // app.maps.callback.MapViewDelegate
    public final void onCreate(Bundle bundle) throws RemoteException {
        Parcel data = A();
        // The Bundle goes through i5.k_2.c, the same helper CameraUpdateFactoryProxy uses for its
        // model arguments.
        i5.k_2.c(data, bundle);
        D(2, data);
    }

    @Override // app.maps.callback.MapViewDelegate
    public final void onDestroy() throws RemoteException {
        D(12, A());
    }

    @Override // app.maps.callback.MapViewDelegate
    public final void onLowMemory() throws RemoteException {
        D(6, A());
    }

    @Override // app.maps.callback.MapViewDelegate
    public final void onPause() throws RemoteException {
        D(5, A());
    }

    @Override // app.maps.callback.MapViewDelegate
    public final void onResume() throws RemoteException {
        D(13, A());
    }

    @Override // app.maps.callback.MapViewDelegate
    public final void onStart() throws RemoteException {
        D(3, A());
    }

    @Override // app.maps.callback.MapViewDelegate
    public final void onStop() throws RemoteException {
        D(4, A());
    }

    @Override // app.maps.callback.MapViewDelegate
    public final com.google.android.gms.dynamic.b_2 getView() throws RemoteException {
        Parcel reply = g(8, A());
        // The binder is read before recycle, because a pooled parcel must not be read afterwards.
        com.google.android.gms.dynamic.b_2 view = com.google.android.gms.dynamic.b_2.a_2.A(reply.readStrongBinder());
        reply.recycle();
        return view;
    }
}
