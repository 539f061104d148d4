/*
 * Binder receiver that runs onMyLocationButtonClick for code 1 and returns its boolean result to
 * the remote caller.
 */
package app.maps.callback;

import android.os.Parcel;

public abstract class MyLocationButtonClickListenerStub extends i5.j_2 implements MyLocationButtonClickListener {
    public MyLocationButtonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationButtonClickListener");
    }

    @Override // i5.j_2
    public final boolean g(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        boolean handled = onMyLocationButtonClick();
        reply.writeNoException();
        int ignored = i5.k_2.a;
        // The result follows the no-exception header as an int, with true sent as 1 and false as
        // 0. The caller must read the header first and then this int.
        reply.writeInt(handled ? 1 : 0);
        return true;
    }
}
