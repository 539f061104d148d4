/*
 * Bridges an animated-visibility content slot to the search results list. invoke receives an
 * AnimatedVisibilityScope, a Composer and an Int, and uses only the Composer. It passes
 * androidx.compose.foundation.lazy.a_2.a a new SearchResultsLazyContent built from all nineteen
 * stored values. The values go through unchanged, so any change to what the list shows belongs in
 * SearchResultsLazyContent. The two classes' constructor parameter lists have to stay in step,
 * since every value is passed by name.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.lazy.b0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.f1_2
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem
import com.rendaro.wingsforlifeworldrun.model.search.UserItem
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchResult2
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchType
import kotlin.jvm.functions.Function3

/**
 * Captures the search screen's inputs when it is constructed. searchTab, selectedTabIndex and
 * searchQuery are kept as holders rather than as values, so SearchResultsLazyContent reads
 * searchTab itself each time it runs.
 */
internal class SearchAnimatedContent(
    private val results: SearchResult2?,
    private val config: GlobalConfig,
    private val recentSearches: List<String>,
    private val expanded: Boolean,
    private val currency: CurrencyType,
    private val onEventClick: (String) -> Unit,
    private val onMeetupClick: (String) -> Unit,
    private val onTeamClick: (String) -> Unit,
    private val onUserClick: (String) -> Unit,
    private val events: LazyPagingItems<RunEventItem>,
    private val meetups: LazyPagingItems<MeetupItem>,
    private val teams: LazyPagingItems<TeamItem>,
    private val users: LazyPagingItems<UserItem>,
    private val searchTab: a3_2<SearchType>,
    private val selectedTabIndex: f1_2<Int>,
    private val topPadding: Int,
    private val bottomPadding: Int,
    private val onSearch: (String, SearchType) -> Unit,
    private val searchQuery: f1_2<String>,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * visibilityScope and changed are ignored, and a fresh SearchResultsLazyContent is created on
     * each invoke.
     */
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Besides the content object, the composer is passed twice: once through b0_2.a and once
        // directly, ahead of the trailing constant arguments.
        androidx.compose.foundation.lazy.a_2.a(
            c1_2.f(androidx.compose.ui.g_2.a),
            b0_2.a(composer),
            null,
            false,
            null,
            null,
            null,
            false,
            SearchResultsLazyContent(
                results = results,
                config = config,
                recentSearches = recentSearches,
                expanded = expanded,
                currency = currency,
                onEventClick = onEventClick,
                onMeetupClick = onMeetupClick,
                onTeamClick = onTeamClick,
                onUserClick = onUserClick,
                events = events,
                meetups = meetups,
                teams = teams,
                users = users,
                searchTab = searchTab,
                selectedTabIndex = selectedTabIndex,
                topPadding = topPadding,
                bottomPadding = bottomPadding,
                onSearch = onSearch,
                searchQuery = searchQuery,
            ),
            composer,
            6,
            252,
        )
    }
}
