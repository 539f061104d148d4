/*
 * Chooses which flag to raise from expandedState. When it is true, dialogVisible is set through
 * setFlagState; otherwise sheetVisible is set through setEnabledState. Neither flag is ever
 * cleared here.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import k0.b0_2
import k0.v0_2

internal class TeamFragmentToggleVisibility(
    private val expandedState: v0_2<Boolean>,
    private val dialogVisible: b0_2<Boolean>,
    private val sheetVisible: b0_2<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (expandedState.value) {
            TeamFragment.setFlagState(dialogVisible, true)
        } else {
            TeamFragment.setEnabledState(sheetVisible, true)
        }
    }
}
