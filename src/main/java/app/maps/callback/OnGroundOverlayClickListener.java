/*
 * Declares a Binder callback receiving the clicked ground overlay's delegate, possibly null.
 */
package app.maps.callback;

import android.os.IInterface;

import app.maps.binder.GroundOverlayDelegate;

public interface OnGroundOverlayClickListener extends IInterface {
    void onGroundOverlayClick(GroundOverlayDelegate groundOverlay);
}
