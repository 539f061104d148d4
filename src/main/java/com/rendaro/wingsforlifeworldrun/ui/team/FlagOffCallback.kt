/*
 * Callback that turns the given Boolean state off through TeamFragment.setFlagState when invoked.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.MutableState

internal class FlagOffCallback(private val flagState: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        TeamFragment.setFlagState(flagState, false)
    }
}
