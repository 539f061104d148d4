/*
 * Turns an incoming circle-click Binder call into onCircleClick with a CircleDelegate. The circle
 * arrives as a strong binder: when it lives in this process, the local CircleDelegate object is
 * used directly; otherwise it is wrapped in a CircleDelegateProxy so later calls go back across
 * Binder.
 */
package app.maps.callback;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.maps.binder.BaseStub;
import app.maps.binder.CircleDelegate;
import app.maps.binder.CircleDelegateProxy;
import app.maps.binder.ParcelHelper;

public abstract class CircleClickListenerStub extends BaseStub implements OnCircleClickListener {
    public CircleClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            IBinder readStrongBinder = parcel.readStrongBinder();
            CircleDelegate circle = null;
            // A null binder is passed on as a null circle rather than wrapped, so onCircleClick
            // implementations must accept null.
            if (readStrongBinder != null) {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                if (queryLocalInterface instanceof CircleDelegate) {
                    circle = (CircleDelegate) queryLocalInterface;
                } else {
                    circle = new CircleDelegateProxy(readStrongBinder);
                }
            }
            // queryLocalInterface returns an object only for a same-process binder registered
            // under exactly this descriptor string; any other binder takes the proxy path.
            ParcelHelper.enforceNoDataAvail(parcel);
            onCircleClick(circle);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
