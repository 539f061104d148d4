/*
 * No-op callback that ignores its RegisterUserBody argument, passed by UniversalLoginComposable5
 * to UniversalLoginScreen.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody

internal object ErrorLandingPreviewOnUserUpdated : (RegisterUserBody) -> Unit {
    override fun invoke(p1: RegisterUserBody) {}
}
