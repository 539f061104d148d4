/*
 * Declares a Binder callback receiving the clicked circle's delegate, possibly null.
 */
package app.maps.callback;

import android.os.IInterface;

import app.maps.binder.CircleDelegate;

public interface OnCircleClickListener extends IInterface {
    void onCircleClick(CircleDelegate circle);
}
