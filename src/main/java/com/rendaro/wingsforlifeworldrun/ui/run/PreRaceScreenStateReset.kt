/*
 * Resets the shared Boolean state to false through the fragment's setBooleanState helper.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import k0.b0_2

class PreRaceScreenStateReset(private val state: b0_2<Boolean>) : () -> Unit {
    override fun invoke() {
        PreRaceFragment.setBooleanState(state, false)
    }
}
