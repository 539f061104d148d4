/*
 * Wraps a TeamViewModel's state in get and set; updateExploreResultsBody uses it to store the
 * newly chosen sorting.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState

internal class ExploreSortingStateRef(private val viewModel: TeamViewModel) {
    fun get() = viewModel.state

    fun set(value: UiState<TeamTabData>) {
        viewModel.state = value
    }
}
