/*
 * Declares a Binder callback for a long click on a marker's info window.
 */
package app.maps.callback;

import android.os.IInterface;

import app.maps.binder.MarkerDelegate;

public interface InfoWindowLongClickListener extends IInterface {
    void onInfoWindowLongClick(MarkerDelegate markerDelegate);
}
