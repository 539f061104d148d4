/*
 * Dispatches snapshot Binder calls: code 1 unparcels a Bitmap for onSnapshotReady, and code 2
 * converts a binder with b_2.a_2.A for onSnapshotWrapped.
 */
package app.maps.callback;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.gms.dynamic.b_2;

import app.maps.binder.BaseStub;
import app.maps.binder.ParcelHelper;

public abstract class SnapshotReadyCallbackStub extends BaseStub implements SnapshotReadyCallback {
    public SnapshotReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        // Both handled codes read one argument, check for leftover data, and share the reply write
        // below; any other code returns false.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            b_2 wrapper = b_2.a_2.A(parcel.readStrongBinder());
            ParcelHelper.enforceNoDataAvail(parcel);
            onSnapshotWrapped(wrapper);
        } else {
            // Bitmap.CREATOR does the decoding through ParcelHelper.createParcelable.
            Bitmap bitmap = (Bitmap) ParcelHelper.createParcelable(parcel, Bitmap.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            onSnapshotReady(bitmap);
        }
        reply.writeNoException();
        return true;
    }
}
