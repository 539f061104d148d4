/*
 * Declares a Binder callback receiving the clicked my-location point as Location.
 */
package app.maps.callback;

import android.location.Location;
import android.os.IInterface;

public interface OnMyLocationClickListener extends IInterface {
    void onMyLocationClick(Location location);
}
