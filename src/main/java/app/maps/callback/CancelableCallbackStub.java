/*
 * Maps two Binder codes onto the abstract finish and cancel callbacks of CancelableCallback.
 */
package app.maps.callback;

import android.os.Parcel;

import app.maps.binder.BaseStub;

public abstract class CancelableCallbackStub extends BaseStub implements CancelableCallback {
    public CancelableCallbackStub() {
        super("com.google.android.gms.maps.internal.ICancelableCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        // Code 1 runs onFinish and code 2 runs onCancel, and both share the writeNoException and
        // true return below; anything else returns false without touching the reply.
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            onCancel();
        } else {
            onFinish();
        }
        reply.writeNoException();
        return true;
    }
}
