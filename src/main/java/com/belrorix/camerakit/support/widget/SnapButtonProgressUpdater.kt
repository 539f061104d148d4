/*
 * Copies each frame's Float value into animatedProgress and invalidates the snap button, so it
 * redraws with the new progress.
 */
package com.belrorix.camerakit.support.widget

import android.animation.ValueAnimator

internal class SnapButtonProgressUpdater(private val view: SnapButtonView) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(view) {
            animatedProgress = animation.animatedValue as Float
            invalidate()
        }
    }
}
