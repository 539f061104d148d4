/*
 * Wraps a remote location-change listener binder under its descriptor; it declares no methods of
 * its own.
 */
package app.maps.callback;

import android.os.IBinder;

import app.maps.binder.BaseProxy;

public final class LocationChangeListenerProxy extends BaseProxy implements FilterCollector {
    public LocationChangeListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
    }
}
