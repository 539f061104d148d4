/*
 * No-op callback with no arguments, passed to UniversalLoginScreen by UniversalLoginComposable5.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

internal object ErrorLandingPreviewOnForgotEmailClicked : () -> Unit {
    override fun invoke() {}
}
