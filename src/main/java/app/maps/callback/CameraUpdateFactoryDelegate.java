/*
 * Factory contract for camera updates. Each method turns a target into an opaque b_2 handle:
 * bounds with padding, a full CameraPosition, or a single LatLng. GoogleMapDelegate.moveCamera and
 * animateCamera accept that b_2 type, and each factory call can throw RemoteException.
 */
package app.maps.callback;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface CameraUpdateFactoryDelegate extends IInterface {
    com.google.android.gms.dynamic.b_2 newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;
    com.google.android.gms.dynamic.b_2 newCameraPosition(CameraPosition cameraPosition) throws RemoteException;
    com.google.android.gms.dynamic.b_2 newLatLng(LatLng latLng) throws RemoteException;
}
