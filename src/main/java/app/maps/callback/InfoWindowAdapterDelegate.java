/*
 * Adapter that receives a marker handle and returns a d_2 value for either the info window or its
 * contents.
 */
package app.maps.callback;

import android.os.IInterface;

public interface InfoWindowAdapterDelegate extends IInterface {
    com.google.android.gms.dynamic.d_2 getInfoContents(i5.d_2 marker);
    com.google.android.gms.dynamic.d_2 getInfoWindow(i5.d_2 marker);
}
