/*
 * No-op callback whose invoke ignores its single String argument.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

internal object UniversalLoginLambda3Item4 : (String) -> Unit {
    override fun invoke(p1: String) {}
}
