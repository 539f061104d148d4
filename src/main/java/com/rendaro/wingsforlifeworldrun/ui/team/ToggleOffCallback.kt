/*
 * Callback that turns the given Boolean state off through TeamFragment.setToggleState when
 * invoked.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class ToggleOffCallback(private val toggleState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        TeamFragment.setToggleState(toggleState, false)
    }
}
