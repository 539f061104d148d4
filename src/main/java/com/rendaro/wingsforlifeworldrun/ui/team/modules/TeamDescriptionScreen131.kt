/*
 * Handler that reads the description holder at call time and passes that string to
 * onDescriptionChange.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import k0.b0_2

internal class TeamDescriptionScreen131(private val onDescriptionChange: (String) -> Unit, private val description: b0_2<String>) : Function0<Unit> {

    override fun invoke() {
        this.onDescriptionChange.invoke(this.description.value)
    }
}
