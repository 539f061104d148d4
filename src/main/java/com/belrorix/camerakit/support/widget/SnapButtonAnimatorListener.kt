/*
 * Counts animation repeats on the button. The count resets to 0 on start, and each repeat
 * increments it and redraws the button.
 */
package com.belrorix.camerakit.support.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SnapButtonAnimatorListener(
    val button: SnapButtonView
) : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) {
        button.repeatCount++
        button.invalidate()
    }

    override fun onAnimationStart(animation: Animator) {
        button.repeatCount = 0
    }
}
