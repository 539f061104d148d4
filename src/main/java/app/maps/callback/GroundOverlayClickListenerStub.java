/*
 * Converts an incoming ground-overlay click Binder call into onGroundOverlayClick with a
 * GroundOverlayDelegate. The overlay arrives as a strong binder; a same-process binder yields its
 * local GroundOverlayDelegate directly, and any other binder is wrapped in a
 * GroundOverlayDelegateProxy whose methods call back across Binder.
 */
package app.maps.callback;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.GroundOverlayDelegate;
import app.maps.binder.GroundOverlayDelegateProxy;
import app.maps.binder.ParcelHelper;

public abstract class GroundOverlayClickListenerStub extends BaseStub implements OnGroundOverlayClickListener {
    public GroundOverlayClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            IBinder readStrongBinder = parcel.readStrongBinder();
            GroundOverlayDelegate groundOverlay = null;
            // A null binder skips the lookup entirely, leaving groundOverlay null for the
            // callback.
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
                if (queryLocalInterface instanceof GroundOverlayDelegate) {
                    groundOverlay = (GroundOverlayDelegate) queryLocalInterface;
                } else {
                    groundOverlay = new GroundOverlayDelegateProxy(readStrongBinder);
                }
            }
            // The leftover-data check runs only after the binder argument has been read, and
            // before the listener is invoked; other codes return false.
            ParcelHelper.enforceNoDataAvail(parcel);
            onGroundOverlayClick(groundOverlay);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
