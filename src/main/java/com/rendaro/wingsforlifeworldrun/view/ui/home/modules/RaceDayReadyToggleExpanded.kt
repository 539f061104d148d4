/*
 * Click handler that reads isExpanded on expandedState and passes the opposite to setExpanded,
 * switching between expanded and collapsed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.MutableState

internal class RaceDayReadyToggleExpanded(
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        val state = expandedState
        setExpanded(state, !isExpanded(state))
    }
}
