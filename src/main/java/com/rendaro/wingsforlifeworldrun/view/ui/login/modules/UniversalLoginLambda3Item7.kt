/*
 * No-op callback with no arguments; calling invoke has no effect.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

internal object UniversalLoginLambda3Item7 : () -> Unit {
    override fun invoke() {}
}
