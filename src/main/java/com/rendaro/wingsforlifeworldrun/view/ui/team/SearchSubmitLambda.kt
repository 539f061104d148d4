/*
 * Returns a query handler that searches teams with the search filter current at submit time, not
 * at build time.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder

internal fun SearchSubmitLambda(
    viewModel: TeamViewModel,
    uiState: UiStateHolder<TeamScreenState>
): (String) -> Unit = { query ->
    viewModel.searchTeams(query, uiState.value.searchFilter)
}
