/*
 * Stand-in for the lens engine's core SDK (the touch converter base), which is not served. A plain engine that lets
 * the lens library's code run: called members only, no native rendering.
 */
package com.dalmenix.sdk.touch;

import android.view.MotionEvent;

/** Turns screen touches into the engine's normalised positions; subclasses give the mapping. */
public abstract class TouchConverter {
    public interface MotionEventValidationPredicate {
        boolean isValid(MotionEvent event);
    }

    public final MotionEventValidationPredicate validationPredicate;

    public TouchConverter(MotionEventValidationPredicate validationPredicate) {
        this.validationPredicate = validationPredicate;
    }

    public abstract float[] normalizePosition(Object event, float x, float y);
}
