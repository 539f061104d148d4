/*
 * Marker click callback that receives the clicked marker handle and returns a boolean.
 */
package app.maps.callback;

import android.os.IInterface;

public interface MarkerClickListener extends IInterface {
    boolean onMarkerClick(i5.d_2 marker);
}
