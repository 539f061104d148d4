/*
 * Builds the exit animation handed to the AndroidX splash screen. The returned lambda takes the
 * SplashScreenViewProvider, animates its view, and removes the view once the animation ends.
 * getSplashExitAnimator is the variant with no exit callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Uses the default empty onExit, so nothing extra runs after the splash view is removed.
 */
fun getSplashExitAnimator(): (SplashScreenViewProvider) -> Unit = splashExitAnimator()

/**
 * Runs all three animators together for 350 ms, so the splash view grows to five times its size
 * while fading from opaque to transparent; [onExit] runs once the splash is removed.
 */
fun splashExitAnimator(onExit: () -> Unit = {}): (SplashScreenViewProvider) -> Unit = { splashScreenViewProvider ->

    val scaleX_Animator = ObjectAnimator.ofFloat(splashScreenViewProvider.view, "scaleX", 1.0f, 5.0f)
    scaleX_Animator.interpolator = LinearInterpolator()
    scaleX_Animator.duration = 350

    val scaleY_Animator = ObjectAnimator.ofFloat(splashScreenViewProvider.view, "scaleY", 1.0f, 5.0f)
    scaleY_Animator.interpolator = LinearInterpolator()
    scaleY_Animator.duration = 350

    val alpha_Animator = ObjectAnimator.ofFloat(splashScreenViewProvider.view, "alpha", 1.0f, 0.0f)
    alpha_Animator.interpolator = LinearInterpolator()
    alpha_Animator.duration = 350

    val animationSet = AnimatorSet()
    animationSet.play(scaleX_Animator).with(scaleY_Animator).with(alpha_Animator)


    animationSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {

        }

        // The view is removed before onExit, so the callback runs with the splash already gone.
        // The start, cancel and repeat callbacks do nothing.
        override fun onAnimationEnd(animator: Animator) {
            splashScreenViewProvider.remove()
            onExit()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    })

    animationSet.start()
}
