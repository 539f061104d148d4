/*
 * Stores edited text in nameState only when it has at most 25 characters. Longer text is ignored,
 * and the previous value stays.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team.modules

import androidx.compose.runtime.MutableState

class TeamNameLimiter(
    private val nameState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        if (text.length <= 25) { // team names are limited to 25 characters
            nameState.value = text
        }
    }
}
