/*
 * Sets the given Boolean state to false; repeated calls leave it false.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState

internal class TeamScreenDismissAction(
    private val flag: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        flag.value = false
    }
}
