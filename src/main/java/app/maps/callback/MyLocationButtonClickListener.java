/*
 * Callback for the my-location button, whose boolean result MyLocationButtonClickListenerStub
 * sends back as 1 or 0.
 */
package app.maps.callback;

import android.os.IInterface;

public interface MyLocationButtonClickListener extends IInterface {
    boolean onMyLocationButtonClick();
}
