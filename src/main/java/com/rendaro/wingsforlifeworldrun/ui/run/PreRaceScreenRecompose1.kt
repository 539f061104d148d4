/*
 * Calls PreRaceScreen again with the stored changed value and its lowest bit forced on; the
 * incoming flags are not used.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import k0.d_2

class PreRaceScreenRecompose1(private val fragment: PreRaceFragment, private val changed: Int) : (d_2, Int) -> Unit {
    override fun invoke(composer: d_2, flags: Int) {
        fragment.PreRaceScreen(composer, changed or 0b1)
    }
}
