/*
 * No-op callback with no arguments; calling invoke has no effect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

internal object UniversalLoginLambda4Item3 : () -> Unit {
    override fun invoke() {}
}
