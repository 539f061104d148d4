/*
 * Refreshes home search results at two levels. Unless the query equals the stored one and a single
 * category is chosen, it fetches all categories and saves a preview with capped lists and full
 * totals under the state mutex. Then, for a single category, it swaps in a new paging flow for
 * that category, cached in viewModelScope.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import kotlinx.coroutines.sync.withLock

suspend fun HomeViewModel.updateSearch(query: String, searchType: SearchType) {
    val latestQuery = state.data?.searchResult?.latestSearchQuery
    // Skips the preview fetch only for a repeated query in one category: if "run" is stored and
    // Teams is searched with "run", only team paging is rebuilt, while All always refetches.
    if (!(latestQuery == query && searchType != SearchType.All)) {
        val searchResult = homeRepository.searchForAllMatchingItems(query, SearchType.All.value).data
        // Replace the search result of the current state while holding the state's lock
        val stateProperty = this::state
        // State is read again inside the lock so that a change made while waiting is kept; if its
        // data is still null, the fetched preview is dropped.
        stateProperty.get().mutex.withLock {
            val current = stateProperty.get().data
            if (current != null) {
                // Lists are capped at two or four items, while counts come from the pagination
                // totals and fall back to 0; 37 matching teams give four teams and a teamCount of
                // 37.
                stateProperty.set(
                    stateProperty.get().copy(
                        data = current.copy(
                            searchResult = SearchResult(
                                latestSearchQuery = query,
                                runEvents = searchResult.runEvents?.data.orEmpty().take(2),
                                meetups = searchResult.meetups?.data.orEmpty().take(2),
                                teams = searchResult.teams?.data.orEmpty().take(4),
                                users = searchResult.users?.data.orEmpty().take(4),
                                runEventCount = searchResult.runEvents?.pagination?.total ?: 0,
                                meetupCount = searchResult.meetups?.pagination?.total ?: 0,
                                teamCount = searchResult.teams?.pagination?.total ?: 0,
                                userCount = searchResult.users?.pagination?.total ?: 0,
                            )
                        )
                    )
                )
            }
        }
    }

    // Each category assigns a fresh flow, so earlier paging results are replaced; a missing
    // section maps to an empty CursorResponse.
    when (searchType) {
        SearchType.Events -> {
            runEventSearchResults.value = homeRepository.searchForQuery(
                query = query,
                category = searchType.value,
                id = { it.id },
                transform = { data.runEvents ?: CursorResponse(emptyList(), null) },
            ).cachedIn(viewModelScope)
        }
        SearchType.CommunityEvents -> {
            meetupSearchResults.value = homeRepository.searchForQuery(
                query = query,
                category = searchType.value,
                id = { it.id },
                transform = { data.meetups ?: CursorResponse(emptyList(), null) },
            ).cachedIn(viewModelScope)
        }
        SearchType.Teams -> {
            teamSearchResults.value = homeRepository.searchForQuery(
                query = query,
                category = searchType.value,
                id = { it.id },
                transform = { data.teams ?: CursorResponse(emptyList(), null) },
            ).cachedIn(viewModelScope)
        }
        SearchType.Users -> {
            userSearchResults.value = homeRepository.searchForQuery(
                query = query,
                category = searchType.value,
                id = { it.id },
                transform = { data.users ?: CursorResponse(emptyList(), null) },
            ).cachedIn(viewModelScope)
        }
        SearchType.All -> Unit
    }
}
