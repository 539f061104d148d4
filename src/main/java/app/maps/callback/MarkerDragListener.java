/*
 * Drag callbacks for a marker handle; MarkerDragListenerStub routes codes 1, 2 and 3 to start,
 * drag and end respectively.
 */
package app.maps.callback;

import android.os.IInterface;

public interface MarkerDragListener extends IInterface {
    void onMarkerDrag(i5.d_2 marker);

    void onMarkerDragEnd(i5.d_2 marker);

    void onMarkerDragStart(i5.d_2 marker);
}
