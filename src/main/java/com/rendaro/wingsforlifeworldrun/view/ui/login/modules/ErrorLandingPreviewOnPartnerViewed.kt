/*
 * No-op callback that ignores its String argument, passed by UniversalLoginComposable5 to
 * UniversalLoginScreen.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

internal object ErrorLandingPreviewOnPartnerViewed : (String) -> Unit {
    override fun invoke(p1: String) {}
}
