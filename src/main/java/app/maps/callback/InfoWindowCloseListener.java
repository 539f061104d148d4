/*
 * Declares a Binder callback for when a marker's info window closes.
 */
package app.maps.callback;

import android.os.IInterface;

import app.maps.binder.MarkerDelegate;

public interface InfoWindowCloseListener extends IInterface {
    void onInfoWindowClose(MarkerDelegate markerDelegate);
}
