/*
 * Callback that clears the given Boolean state by assigning false.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import k0.b0_2

class PreRaceStateSetFalse(private val state: b0_2<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
