/*
 * Text-change handler that writes each new string straight into the description holder, replacing
 * the previous value.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import k0.b0_2

internal class TeamDescriptionScreen111(private val description: b0_2<String>) : Function1<String, Unit> {
    override fun invoke(text: String) {
        description.value = text
    }
}
