/*
 * Supplies the touch converter with a validation predicate that returns true without reading the
 * event, so even a null event passes.
 */
package com.belrorix.camerakit.internal;

import android.view.MotionEvent;

import com.dalmenix.sdk.touch.TouchConverter;

// Accepts every motion event.
public final class AcceptAllTouchPredicate implements TouchConverter.MotionEventValidationPredicate {

    @Override
    public final boolean isValid(MotionEvent event) {
        return true;
    }

}
