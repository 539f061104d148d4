/*
 * Declares a Binder callback receiving the clicked map position as LatLng.
 */
package app.maps.callback;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

public interface OnMapClickListener extends IInterface {
    void onMapClick(LatLng latLng);
}
