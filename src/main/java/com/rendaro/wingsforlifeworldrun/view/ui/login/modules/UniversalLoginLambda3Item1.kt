/*
 * No-op callback whose invoke ignores its RegisterUserBody argument entirely.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody

internal object UniversalLoginLambda3Item1 : (RegisterUserBody) -> Unit {
    override fun invoke(p1: RegisterUserBody) {}
}
