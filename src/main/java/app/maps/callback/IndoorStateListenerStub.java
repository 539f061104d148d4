/*
 * Dispatches indoor-state Binder calls to the two abstract IndoorStateListener methods. Code 1 has
 * no arguments and goes to onIndoorLevelActivated. Code 2 carries a building binder that becomes
 * an IndoorBuildingDelegate, local or proxied, before onIndoorBuildingFocused runs.
 */
package app.maps.callback;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.IndoorBuildingDelegate;
import app.maps.binder.IndoorBuildingDelegateProxy;
import app.maps.binder.ParcelHelper;

public abstract class IndoorStateListenerStub extends BaseStub implements IndoorStateListener {
    public IndoorStateListenerStub() {
        super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        // Code 1 is handled in the outer else branch and code 2 in the nested branch, and both
        // fall through to the shared reply write; any other code returns false.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            IBinder readStrongBinder = parcel.readStrongBinder();
            IndoorBuildingDelegate building = null;
            // A null binder skips lookup and leaves building null, which is what
            // onIndoorBuildingFocused then receives.
            if (readStrongBinder != null) {
                // Use the local delegate when the binder lives in this process, otherwise wrap it in a proxy.
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
                if (queryLocalInterface instanceof IndoorBuildingDelegate) {
                    building = (IndoorBuildingDelegate) queryLocalInterface;
                } else {
                    building = new IndoorBuildingDelegateProxy(readStrongBinder);
                }
            }
            // Only the code 2 path calls enforceNoDataAvail, after its binder has been read.
            ParcelHelper.enforceNoDataAvail(parcel);
            onIndoorBuildingFocused(building);
        } else {
            onIndoorLevelActivated();
        }
        reply.writeNoException();
        return true;
    }
}
