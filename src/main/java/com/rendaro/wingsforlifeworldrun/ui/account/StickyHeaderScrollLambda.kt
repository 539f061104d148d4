package com.rendaro.wingsforlifeworldrun.ui.account

import n1.i_2

class StickyHeaderScrollLambda(private val onValueChange: (Int) -> Unit) : (i_2) -> Unit {
    /**
     * Reports on every call, even when the height has not changed since the last one.
     */
    override fun invoke(it: i_2) {
        // Reports the height taken from the measured size
        onValueChange(f2.i_2.b(it.a()))
    }
}
