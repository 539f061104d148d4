/*
 * Lifecycle contract for a remote map view. The host forwards onCreate, onStart, onResume,
 * onPause, onStop, onDestroy and onLowMemory to it. It requests the map through getMapAsync with a
 * SettingConfig callback and gets the view back as a b_2 handle.
 */
package app.maps.callback;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface MapViewDelegate extends IInterface {
    void getMapAsync(SettingConfig iOnMapReadyCallback) throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    com.google.android.gms.dynamic.b_2 getView() throws RemoteException;
}
