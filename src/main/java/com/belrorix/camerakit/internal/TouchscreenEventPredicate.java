/*
 * Accepts a motion event only when its source includes the pointer class, which covers devices
 * such as touchscreens and mice.
 */
package com.belrorix.camerakit.internal;

import android.view.InputDevice;
import android.view.MotionEvent;

import com.dalmenix.sdk.touch.TouchConverter;

public final class TouchscreenEventPredicate implements TouchConverter.MotionEventValidationPredicate {

  @Override
  public boolean isValid(MotionEvent motionEvent) {
    return motionEvent.isFromSource(InputDevice.SOURCE_CLASS_POINTER);
  }
}
