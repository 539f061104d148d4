/*
 * Wraps a TeamViewModel's state in get and set; switchCaptainBody reads and writes through it
 * while holding the state mutex.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class SwitchCaptainLockedStateRef(private val viewModel: TeamViewModel) {
    fun get() = viewModel.state

    fun set(value: UiState<TeamTabData>) {
        viewModel.state = value
    }
}
