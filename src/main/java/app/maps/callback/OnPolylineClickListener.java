/*
 * Declares a Binder callback receiving the clicked polyline's delegate, possibly null.
 */
package app.maps.callback;

import android.os.IInterface;

import app.maps.binder.PolylineDelegate;

public interface OnPolylineClickListener extends IInterface {
    void onPolylineClick(PolylineDelegate polyline);
}
