/*
 * Abstract binder receiver for the ILocationSourceDelegate descriptor that maps code 1 to activate
 * and code 2 to deactivate. For code 1 it first reads the listener binder from the parcel. A
 * same-process FilterCollector is used directly, and any other binder is wrapped in a
 * LocationChangeListenerProxy.
 */
package app.maps.callback;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class LocationSourceStub extends i5.j_2 implements LocationSourceDelegate {
    public LocationSourceStub() {
        super("com.google.android.gms.maps.internal.ILocationSourceDelegate");
    }

    @Override // i5.j_2
    public final boolean g(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            IBinder binder = data.readStrongBinder();
            FilterCollector listener;
            // A null binder yields a null listener, which is still passed on to activate.
            if (binder == null) {
                listener = null;
            } else {
                // queryLocalInterface returns a local object only when the binder lives in this
                // process under this descriptor, so a cross-process binder falls through to the
                // proxy.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IOnLocationChangeListener");
                listener = localInterface instanceof FilterCollector ? (FilterCollector) localInterface : new LocationChangeListenerProxy(binder);
            }
            i5.k_2.b(data);
            activate(listener);
        } else {
            // Codes other than 1 and 2 return false with nothing written to the reply.
            if (code != 2) {
                return false;
            }
            deactivate();
        }
        reply.writeNoException();
        return true;
    }
}
