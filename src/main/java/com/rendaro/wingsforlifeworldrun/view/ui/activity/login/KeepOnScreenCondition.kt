/*
 * Keeps the splash screen showing while the given LoginActivity's splashExited flag is still
 * false.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import androidx.core.splashscreen.SplashScreen

class KeepOnScreenCondition(private val activity: LoginActivity): SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = !activity.splashExited
}
