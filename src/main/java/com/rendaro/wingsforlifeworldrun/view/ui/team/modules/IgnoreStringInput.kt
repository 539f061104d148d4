/*
 * A single shared (String) -> Unit callback that discards every string it receives.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

internal object IgnoreStringInput : (String) -> Unit {
    override fun invoke(value: String) {
        // Don't change anything
    }
}
