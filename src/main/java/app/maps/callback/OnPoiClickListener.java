/*
 * Declares a Binder callback receiving the clicked point of interest.
 */
package app.maps.callback;

import android.os.IInterface;

import com.google.android.gms.maps.model.PointOfInterest;

public interface OnPoiClickListener extends IInterface {
    void onPoiClick(PointOfInterest pointOfInterest);
}
