/*
 * Animates the splash screen view away by scaling it up fivefold on both axes while fading it to
 * transparent. All three animations run together for 350 ms with linear timing. A
 * SplashExitListener built from the same provider is attached to the set before it starts, so it
 * receives the set's animation events.
 */
package com.rendaro.wingsforlifeworldrun.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import androidx.core.splashscreen.SplashScreenViewProvider
import common.SplashExitListener

/**
 * Declared as a function value, so it can be passed wherever a (SplashScreenViewProvider) -> Unit
 * callback is expected.
 */
internal val SplashExitAnimator: (SplashScreenViewProvider) -> Unit =
    { splashScreenViewProvider: SplashScreenViewProvider ->
        val scaleXAnimator =
            ObjectAnimator.ofFloat(splashScreenViewProvider.view, "scaleX", 1f, 5f)
        scaleXAnimator.interpolator = LinearInterpolator()
        scaleXAnimator.duration = 350L

        val scaleYAnimator =
            ObjectAnimator.ofFloat(splashScreenViewProvider.view, "scaleY", 1f, 5f)
        scaleYAnimator.interpolator = LinearInterpolator()
        scaleYAnimator.duration = 350L

        val alphaAnimator =
            ObjectAnimator.ofFloat(splashScreenViewProvider.view, "alpha", 1f, 0f)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.duration = 350L

        val animatorSet = AnimatorSet()
        animatorSet.play(scaleXAnimator)
            .with(scaleYAnimator)
            .with(alphaAnimator)
        animatorSet.addListener(
            SplashExitListener(splashScreenViewProvider)
        )
        animatorSet.start()
    }
