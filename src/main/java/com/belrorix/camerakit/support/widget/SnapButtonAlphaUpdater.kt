/*
 * Copies each frame's Float value into the snap button's animatedAlpha, without invalidating the
 * view.
 */
package com.belrorix.camerakit.support.widget

import android.animation.ValueAnimator

internal class SnapButtonAlphaUpdater(private val view: SnapButtonView) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.animatedAlpha = animation.animatedValue as Float
    }
}
