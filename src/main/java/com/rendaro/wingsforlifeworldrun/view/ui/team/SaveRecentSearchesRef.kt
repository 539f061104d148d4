/*
 * Exposes the view model's recent-search setter as a callback that takes the list of queries.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

internal fun SaveRecentSearchesRef(viewModel: TeamViewModel): (List<String>) -> Unit =
    viewModel::setRecentTeamSearches
