/*
 * A second get and set wrapper over a TeamViewModel's state, holding a UiState of TeamTabData.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class UploadImageStateRef2(private val viewModel: TeamViewModel) {
    fun get() = viewModel.state

    fun set(value: UiState<TeamTabData>) {
        viewModel.state = value
    }
}
