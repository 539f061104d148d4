package com.belrorix.camerakit.internal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Callback interface that receives a view and its touch event and returns a boolean.
 */
public interface OnTouchFilter {
    boolean onTouch(View view, MotionEvent motionEvent);
}
