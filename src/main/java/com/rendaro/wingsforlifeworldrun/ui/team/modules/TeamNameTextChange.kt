/*
 * Stores each edited team name string in the shared text state unchanged.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState

internal class TeamNameTextChange(
    private val text: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        text.value = value
    }
}
