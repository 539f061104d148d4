/*
 * Wraps a TeamViewModel so its state, a UiState of TeamTabData, is read and replaced through get
 * and set.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class UploadImageStateRef(private val viewModel: TeamViewModel) {
    fun get() = viewModel.state

    fun set(value: UiState<TeamTabData>) {
        viewModel.state = value
    }
}
