/*
 * Declares a Binder callback receiving the clicked polygon's delegate, possibly null.
 */
package app.maps.callback;

import android.os.IInterface;

import app.maps.binder.PolygonDelegate;

public interface OnPolygonClickListener extends IInterface {
    void onPolygonClick(PolygonDelegate polygonDelegate);
}
