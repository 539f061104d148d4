/*
 * Shared animation constants: scaleFactor is 1 / 4² = 1/16 = 0.0625, and the overshoot
 * interpolator uses a tension of 4.
 */
package com.belrorix.camerakit.support.widget

import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import kotlin.math.pow

object AnimationConstants {
    val scaleFactor: Float = 1f / (4f.pow(2)).toFloat()
    val overshootInterpolator = OvershootInterpolator(4f)
    val linearInterpolator = LinearInterpolator()
    val fadeInterpolator = LinearInterpolator()
}
