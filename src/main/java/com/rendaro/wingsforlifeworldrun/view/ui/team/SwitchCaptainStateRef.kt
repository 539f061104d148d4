/*
 * Wraps a TeamViewModel's state in get and set; here set takes a UiState of TeamState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class SwitchCaptainStateRef(private val viewModel: TeamViewModel) {
    fun get() = viewModel.state

    fun set(value: UiState<TeamState>) {
        viewModel.state = value
    }
}
