/*
 * Runs whichever click handler the state holds when invoked, but only if the visibility fixed at
 * construction is true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.State

internal class MeetupStartUpdatingAction(private val isVisible: Boolean, private val onClickState: State<out () -> Unit>) : () -> Unit {
    override fun invoke() {
        if (isVisible) onClickState.value()
    }
}
