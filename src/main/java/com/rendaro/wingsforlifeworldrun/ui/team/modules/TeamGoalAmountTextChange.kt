/*
 * Copies each edited amount string into the shared text state as is, without any parsing or
 * validation.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState

internal class TeamGoalAmountTextChange(
    private val text: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        text.value = value
    }
}
