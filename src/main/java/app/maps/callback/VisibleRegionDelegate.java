/*
 * Returned by GoogleMapDelegate.getProjection; its one method returns a VisibleRegion and can
 * throw RemoteException.
 */
package app.maps.callback;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.VisibleRegion;

public interface VisibleRegionDelegate extends IInterface {
    VisibleRegion getVisibleRegion() throws RemoteException;
}
