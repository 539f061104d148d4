/*
 * Builds the empty-state block of the search screen from the current search type, the query and
 * the team and user paging states. It decides whether the empty state applies. For team and user
 * searches it picks a message built from the query, and for every other type a locations message.
 * These texts, a map label and an optional click action go to NoResultsContent. Query and type are
 * read through the held State holders, so a change to either triggers recomposition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem
import com.rendaro.wingsforlifeworldrun.model.search.UserItem
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchType

internal class SearchScreenNoResults(
    private val teamItems: LazyPagingItems<TeamItem>,
    private val userItems: LazyPagingItems<UserItem>,
    private val onSearch: (String, SearchType) -> Unit,
    private val query: MutableState<String>,
    private val searchState: State<SearchType>,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope
    ) {
                            // true unless the selected team or user search is still loading or has results
                            val tmax = if (searchState.value == SearchType.Teams &&
                                (teamItems.loadState.refresh == LoadState.Loading ||
                                        teamItems.itemCount != 0)
                            ) {
                                // Only for Teams: a running refresh or any loaded item clears the
                                // flag, while an idle, empty Teams search falls through to the
                                // last branch and yields true.
                                false
                            } else if (searchState.value == SearchType.Users) {
                                // For example, Users with refresh not Loading and itemCount 0
                                // gives true, and the same search with itemCount 5 gives false.
                                !(userItems.loadState.refresh == LoadState.Loading || userItems.itemCount != 0)
                            } else {
                                // Reached by every search type other than Users, except a Teams
                                // search that is loading or has items.
                                true
                            }
                            val first =
                                if (searchState.value == SearchType.Teams || searchState.value == SearchType.Users) {
                                    // The team and user title puts the current query text in as
                                    // its format argument.
                                    stringResource(
                                        R.string.explore_teams_searching_no_results__no_results_for_1_s,
                                        query.value
                                    )
                                } else {
                                    // Other search types show a fixed locations title that does
                                    // not include the query.
                                    stringResource(R.string.global_results_locations_title)
                                }
                            val second = stringResource(
                                if (searchState.value == SearchType.Teams || searchState.value == SearchType.Users) {
                                    R.string.your_team_searching_no_results__try_searching_again_or_maybe_go_run_a_mile_to_clear_your_thoughts_and_then_try_again
                                } else {
                                    R.string.global_results_locations_description
                                }
                            )
                            // The map label is resolved for every search type, even when no click
                            // action goes with it.
                            val third = stringResource(R.string.search_map)
                            // The map action is only offered outside team and user searches
                            val onEmptyClick =
                                if (searchState.value == SearchType.Teams || searchState.value == SearchType.Users) {
                                    null
                                } else {
                                    // The keys are the callback and the State holders, not their
                                    // values, so editing the query keeps the same lambda, and it
                                    // reads query.value and searchState.value only when clicked.
                                    remember(onSearch, query, searchState) {
                                        { onSearch(query.value, searchState.value) }
                                    }
                                }
                            NoResultsContent(
                                tmax,
                                first,
                                second,
                                third,
                                onEmptyClick
                            )
  }
}
