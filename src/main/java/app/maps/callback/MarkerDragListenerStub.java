/*
 * Abstract binder receiver for IOnMarkerDragListener. For each event it reads the marker binder,
 * turns it into an i5.d_2 through i5.c_2.A, and calls the matching method: code 1 calls
 * onMarkerDragStart, 2 calls onMarkerDrag and 3 calls onMarkerDragEnd. All three branches read the
 * parcel in the same order before calling.
 */
package app.maps.callback;

import android.os.Parcel;

public abstract class MarkerDragListenerStub extends i5.j_2 implements MarkerDragListener {
    public MarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }

    @Override // i5.j_2
    public final boolean g(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            i5.d_2 markerDelegateProxy = i5.c_2.A(data.readStrongBinder());
            i5.k_2.b(data);
            onMarkerDragStart(markerDelegateProxy);
        } else if (code == 2) {
            i5.d_2 markerDelegateProxy = i5.c_2.A(data.readStrongBinder());
            i5.k_2.b(data);
            onMarkerDrag(markerDelegateProxy);
        } else if (code != 3) {
            return false;
        } else {
            i5.d_2 markerDelegateProxy = i5.c_2.A(data.readStrongBinder());
            i5.k_2.b(data);
            onMarkerDragEnd(markerDelegateProxy);
        }
        reply.writeNoException();
        return true;
    }
}
