/*
 * Handler that hands the current description to onDescriptionChange first and only afterwards
 * calls the focus helper on focusManager.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import k0.b0_2
import z0.e_2

internal class TeamDescriptionScreen12(private val onDescriptionChange: (String) -> Unit, private val focusManager: e_2, private val description: b0_2<String>) : Function0<Unit> {
    override fun invoke() {
        this.onDescriptionChange.invoke(this.description.value)
        e_2.a_2.a(focusManager, false, 1, null)
    }
}
