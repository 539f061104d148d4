/*
 * An animator listener that removes the splash screen view once the exit animation finishes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import android.animation.Animator
import androidx.core.splashscreen.SplashScreenViewProvider

internal class SplashExitAnimatorListener(private val provider: SplashScreenViewProvider): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit
    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled animation still removes the
     * view.
     */
    override fun onAnimationEnd(animation: Animator) = provider.remove()
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
