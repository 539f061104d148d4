/*
 * Handler that first passes focusManager to e_2.a_2.a with false, then raises expandedState to
 * true through setFlag.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import k0.b0_2
import z0.e_2

internal class CurrencyAmountTextField31(private val focusManager: e_2, private val expandedState: b0_2<Boolean>) : Function0<Unit> {

    override fun invoke() {
        e_2.a_2.a(this.focusManager, false, 1, null)
        setFlag(expandedState, true)
    }
}
