/*
 * Adapts a plain lambda, such as one from splashExitAnimator, into the SplashScreen exit-animation
 * listener and forwards each exit call unchanged.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

class SplashExitListener(private val listener: (SplashScreenViewProvider) -> Unit) : SplashScreen.OnExitAnimationListener {

    override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
        listener(splashScreenViewProvider)
    }
}
