/*
 * Declares a Binder callback for a click on a marker's info window.
 */
package app.maps.callback;

import android.os.IInterface;

import app.maps.binder.MarkerDelegate;

public interface InfoWindowClickListener extends IInterface {
    void onInfoWindowClick(MarkerDelegate markerDelegate);
}
