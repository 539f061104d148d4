/*
 * Copies each frame's Float value into animatedScale, then invalidates the snap button so it
 * redraws at that scale.
 */
package com.belrorix.camerakit.support.widget

import android.animation.ValueAnimator

internal class SnapButtonScaleUpdater(private val view: SnapButtonView) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.animatedScale = animation.animatedValue as Float
        view.invalidate()
    }
}
