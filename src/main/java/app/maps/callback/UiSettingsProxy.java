/*
 * Sends map UI toggles to a remote UI-settings delegate over Binder, and no setter reads a result
 * back. Every setter follows the same steps: obtain a data parcel, write the flag, and hand it to
 * transactNoResult with a fixed code.
 */
package app.maps.callback;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.maps.binder.BaseProxy;
import app.maps.binder.ParcelHelper;

// Each setter sends its flag as an int (1 or 0) under its own transaction code.
public final class UiSettingsProxy extends BaseProxy implements UiSettingsDelegate {
    public UiSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setAllGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 20 selects the all-gestures switch; the remote side tells settings apart only by
        // this code, so a wrong number toggles another setting, e.g. 18 would change zoom
        // gestures.
        transactNoResult(20, data);
    }

    @Override
    public final void setCompassEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 5 is the compass, so setCompassEnabled(false) sends 0 under code 5.
        transactNoResult(5, data);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 16 is the indoor level picker.
        transactNoResult(16, data);
    }

    @Override
    public final void setMapToolbarEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 4 is the map toolbar.
        transactNoResult(4, data);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 1 is the my-location button.
        transactNoResult(1, data);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 2 is the rotate gestures.
        transactNoResult(2, data);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 7 is the scroll gestures.
        transactNoResult(7, data);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 3 is the tilt gestures.
        transactNoResult(3, data);
    }

    @Override
    public final void setZoomControlsEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 6 is the zoom controls.
        transactNoResult(6, data);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean enabled) throws RemoteException {
        Parcel data = obtainData();
        int flags = ParcelHelper.FLAGS;
        data.writeInt(enabled ? 1 : 0);
        // Code 18 is the zoom gestures.
        transactNoResult(18, data);
    }
}
