/*
 * Turns a Kotlin lambda into a splash screen exit animation listener and forwards each exit
 * callback, with its view provider, to that lambda.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class SplashExitAdapter(private val function: (SplashScreenViewProvider) -> Unit): SplashScreen.OnExitAnimationListener,
    FunctionAdapter {
    override fun onSplashScreenExit(provider: SplashScreenViewProvider) {
        function(provider)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Adapters are equal when both expose the same lambda as their delegate, and hashCode uses
     * that lambda's hash to stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is SplashScreen.OnExitAnimationListener &&
                other is FunctionAdapter &&
                function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
