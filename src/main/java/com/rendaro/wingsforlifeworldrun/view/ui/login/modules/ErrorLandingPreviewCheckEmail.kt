/*
 * No-op callback with no arguments, passed to UniversalLoginScreen by UniversalLoginComposable5.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

internal object ErrorLandingPreviewCheckEmail : () -> Unit {
    override fun invoke() {}
}
