/*
 * Handles the map-loaded Binder call, forwarding code 1 with no arguments to onMapLoaded.
 */
package app.maps.callback;

import android.os.Parcel;

import app.maps.binder.BaseStub;

public abstract class MapLoadedCallbackStub extends BaseStub implements CarouselItemListener {
    public MapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply) {
        // onMapLoaded is declared for this stub through CarouselItemListener; codes other than 1
        // return false.
        if (code == 1) {
            onMapLoaded();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
