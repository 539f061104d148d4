/*
 * Flips shared boolean state on each call and ignores the Boolean it is passed, so two calls in a
 * row restore the starting value.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.runtime.MutableState

internal class TeamNameFlagToggle constructor(
    private val flag: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        flag.value = !flag.value
    }
}
