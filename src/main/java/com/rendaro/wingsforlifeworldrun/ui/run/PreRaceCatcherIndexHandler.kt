/*
 * Passes the chosen catcher-car timer index to the fragment's suspending saver inside a block
 * given to scope.t.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import l5.t
import nk.a0_2

class PreRaceCatcherIndexHandler(private val scope: a0_2, private val fragment: PreRaceFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        scope.t {
            fragment.saveCatcherCarTimerIndex(index)
        }
    }
}
