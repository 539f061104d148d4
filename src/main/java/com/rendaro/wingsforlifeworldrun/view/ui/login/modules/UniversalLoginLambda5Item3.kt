package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

/**
 * Calling this changes nothing; its body is intentionally left empty.
 */
internal object UniversalLoginLambda5Item3 : () -> Unit {
    override fun invoke() {}
}
