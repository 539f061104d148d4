/*
 * No-op callback whose invoke ignores both of its String arguments.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

internal object UniversalLoginLambda3Item5 : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {}
}
