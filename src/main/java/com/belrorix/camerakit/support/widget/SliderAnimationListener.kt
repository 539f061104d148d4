/*
 * Copies the animator's current value into the slider's progress on every animation frame.
 */
package com.belrorix.camerakit.support.widget

import android.animation.ValueAnimator

class SliderAnimationListener(
    private val animator: ValueAnimator,
    private val sliderView: SliderView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Reads the animator passed to the constructor, not the callback argument, and the cast
        // fails unless the animator produces Int values.
        sliderView.progress = animator.animatedValue as Int
    }
}
