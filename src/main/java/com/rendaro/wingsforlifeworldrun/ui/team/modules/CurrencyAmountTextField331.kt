/*
 * Handler that lowers expandedState to false through setFlag and does nothing else.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import k0.b0_2

internal class CurrencyAmountTextField331(private val expandedState: b0_2<Boolean>) : Function0<Unit> {

    override fun invoke() {
        setFlag(expandedState, false)
    }
}
