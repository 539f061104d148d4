/*
 * Builds the participant list body shown inside an animated-visibility slot: a pull-to-refresh
 * container wraps a lazy column fed by paged items. The column stacks, in order, a result-count
 * header, a no-results block, one ParticipantContent row per loaded item and a loading footer. The
 * search flag, refresh flag, search text and selected teams are MutableState objects owned by the
 * caller, so reading them here recomposes this content when they change. Each paged item becomes a
 * list key through transform and row data through quadrupleMapper.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.common.Nationality
import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper
import com.rendaro.wingsforlifeworldrun.model.common.Quadruple
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.CountryData
import com.rendaro.wingsforlifeworldrun.view.ui.common.PullToRefreshBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.addLoadingFooter
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.ListResultCountHeader
import com.rendaro.wingsforlifeworldrun.view.ui.home.modules.NoResultsContent

/** Animated content for participant list screen. */
internal class ParticipantListAnimatedContent(
    private val pagingItems: LazyPagingItems<Any>,
    private val listState: LazyListState,
    private val listHeaderBits: Int,
    private val changedBits: Int,
    private val isSearchActive: MutableState<Boolean>,
    private val isRefreshing: MutableState<Boolean>,
    private val searchText: MutableState<String>,
    private val transform: (Any) -> String,
    private val quadrupleMapper: (Any) -> Quadruple<String, PathWrapper?, String?, Nationality?>,
    private val config: GlobalConfig,
    private val teamNames: List<String>,
    private val countries: List<CountryData>,
    private val isLoggedIn: Boolean,
    private val onSelected: (String) -> Unit,
    private val onTeamsSelected: (List<String>) -> Unit,
    private val selectedTeams: MutableState<List<String>>,
    private val onNameChange: (String?) -> Unit,
    private val changed0: Int,
    private val default: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(
        p1: AnimatedVisibilityScope,
        p2: Composer,
        p3: Int
    ) {
        // The refreshing indicator follows the paging refresh load state, not isRefreshing, and a
        // pull calls pagingItems.refresh directly.
        PullToRefreshBox(
            null,
            pagingItems.loadState.refresh == LoadState.Loading,
            false,
            pagingItems::refresh,
            {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState
                ) {
                    item {
                        // The header is hidden while a refresh is loading, so no count shows
                        // during a reload; it expands and fades in from the vertical centre. When
                        // isSearchModeOn is true it uses the search-results string with the live
                        // item count. Otherwise it shows the listHeaderBits resource with the
                        // changedBits count passed in.
                        AnimatedVisibility(
                            visible = pagingItems.loadState.refresh != LoadState.Loading,
                            enter = expandVertically(expandFrom = Alignment.CenterVertically).plus(fadeIn()),
                            exit = shrinkVertically(shrinkTowards = Alignment.CenterVertically).plus(fadeOut()),
                            content = {
                                ListResultCountHeader(
                                    headerResId = if (isSearchActive.isSearchModeOn) R.string.your_team_clicked_search__results_1_s else listHeaderBits,
                                    count = if (isSearchActive.isSearchModeOn) pagingItems.itemCount else changedBits,
                                )
                            })
                    }
                    item {
                        // Visible only when all four conditions hold: search mode on, not
                        // refreshing, zero items and refresh not loading. For example, a finished
                        // search with 0 items shows it, while the same empty list mid-refresh does
                        // not. The title embeds the current search text.
                        NoResultsContent(
                            isVisible = isSearchActive.isSearchModeOn && !isRefreshing.value && pagingItems.itemCount == 0 && pagingItems.loadState.refresh != LoadState.Loading,
                            title = stringResource(R.string.explore_teams_searching_no_results__no_results_for_1_s, searchText.value),
                            description = stringResource(R.string.your_team_searching_no_results__try_searching_again_or_maybe_go_run_a_mile_to_clear_your_thoughts_and_then_try_again)
                        )
                    }
                    // transform must give each item a distinct string, because lazy list keys must
                    // be unique. Distinct keys let rows keep their identity as pages arrive.
                    // Indexing pagingItems also triggers page loads and yields null for
                    // placeholders, so those slots draw nothing.
                    items(
                        count = pagingItems.itemCount,
                        key = pagingItems.itemKey { transform(it) }
                    ) { index ->
                        pagingItems[index]?.let { participant ->
                            val (teamName, pathWrapper, location, nationality) = quadrupleMapper(participant)
                            // The four destructured values fill the first four parameters. config,
                            // teamNames and countries are shared by every row, and isLoggedIn
                            // fills the enabled slot.
                            ParticipantContent(
                                teamName,
                                pathWrapper,
                                location,
                                nationality,
                                config,
                                teamNames,
                                countries,
                                isLoggedIn,
                                onSelected,
                                { name: String ->
                                    onTeamsSelected(selectedTeams.value)
                                    // The current selectedTeams value is reported through
                                    // onTeamsSelected first, and only then is the name handed to
                                    // onNameChange.
                                    onNameChange(name)
                                }
                            )
                        }
                    }
                    // Added last, so the footer's items always follow every participant row.
                    addLoadingFooter(pagingItems)
                }
            },
            p2, 24576, 5
        )
    }

}
