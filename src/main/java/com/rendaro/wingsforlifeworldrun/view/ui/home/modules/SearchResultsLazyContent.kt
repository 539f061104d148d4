/*
 * Fills a LazyListScope with the search screen's rows, chosen by the SearchType that searchTab
 * currently yields. For All, it walks the four snapshot lists held in results in the fixed order
 * events, meetups, teams, users, adding a header and then the rows for each non-empty list; the
 * paging items go unused there. For the Events, CommunityEvents, Teams and Users tabs, it adds a
 * header built from results, the rows of the matching LazyPagingItems and a loading footer. Every
 * call ends with the same SearchQueryFooter, whatever tab is active.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.a3_2
import androidx.compose.runtime.f1_2
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem
import com.rendaro.wingsforlifeworldrun.model.search.UserItem
import com.rendaro.wingsforlifeworldrun.view.ui.common.addLoadingFooter
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchResult2
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchType
import kotlin.jvm.functions.Function1

internal class SearchResultsLazyContent(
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
) : Function1<LazyListScope, Unit> {

    /**
     * The tab is read once, and that single value picks the branch; the footer still receives the
     * holder itself.
     */
    override fun invoke(listScope: LazyListScope) {
        val activeTab = searchTab.searchUiStateValue()

        when {
            activeTab == SearchType.All -> {
                val allResults = results
                // One TabSelectionClick around the selectedTabIndex holder is shared by all four
                // section headers, and each header also receives the whole results.
                val onTabSelect = TabSelectionClick(selectedTabIndex)
                val authState = config
                val recentSearchList = recentSearches
                // Each section checks results for null on its own. When results is null, the All
                // tab adds nothing but the final footer.
                if (allResults != null) {
                    // A section needs its list to be non-null and non-empty. For example, if
                    // runEvents has 3 entries, meetups is empty, teams is null and users has 2,
                    // then only the events header with 3 rows and the users header with 2 rows are
                    // added.
                    allResults.runEvents?.takeIf { it.isNotEmpty() }?.let { resultEvents ->
                        LazyListScope.b(
                            listScope,
                            null,
                            androidx.compose.runtime.internal.a_2(77776696, true, EventsSectionHeader(allResults, onTabSelect)),
                            3,
                        )
                        // The rows call gets the list size as its count, null as its second
                        // argument, and an EventsSectionBlock built from EventsNullKeySelector and
                        // the same list.
                        val contentTypeSelector = EventsNullKeySelector
                        val size = resultEvents.size
                        val contentType = EventsSectionBlock(contentTypeSelector, resultEvents)
                        val itemContent = EventsItemContent(resultEvents, authState, recentSearchList, onEventClick)
                        // Rows come from results.runEvents, not from the events paging items. They
                        // get config, recentSearches and onEventClick, but neither topPadding nor
                        // bottomPadding.
                        listScope.a(size, null, contentType, androidx.compose.runtime.internal.a_2(-632812321, true, itemContent))
                    }
                }
                if (allResults != null) {
                    allResults.meetups?.takeIf { it.isNotEmpty() }?.let { resultMeetups ->
                        LazyListScope.b(
                            listScope,
                            null,
                            androidx.compose.runtime.internal.a_2(1143441199, true, MeetupsSectionHeader(allResults, onTabSelect)),
                            3,
                        )
                        val contentTypeSelector = MeetupsNullKeySelector
                        val size = resultMeetups.size
                        val contentType = MeetupsSectionBlock(contentTypeSelector, resultMeetups)
                        // Meetup rows take expanded where event rows take recentSearches.
                        val itemContent = MeetupsItemContent(resultMeetups, authState, expanded, onMeetupClick)
                        listScope.a(size, null, contentType, androidx.compose.runtime.internal.a_2(-632812321, true, itemContent))
                    }
                }
                if (allResults != null) {
                    allResults.teams?.takeIf { it.isNotEmpty() }?.let { resultTeams ->
                        LazyListScope.b(
                            listScope,
                            null,
                            androidx.compose.runtime.internal.a_2(-1336038608, true, TeamsSectionHeader(allResults, onTabSelect)),
                            3,
                        )
                        val contentTypeSelector = TeamsNullKeySelector
                        val size = resultTeams.size
                        val contentType = TeamsSectionBlock(contentTypeSelector, resultTeams)
                        // Team rows take currency in that position.
                        val itemContent = TeamItemContent(resultTeams, authState, currency, onTeamClick)
                        listScope.a(size, null, contentType, androidx.compose.runtime.internal.a_2(-632812321, true, itemContent))
                    }
                }
                if (allResults != null) {
                    allResults.users?.takeIf { it.isNotEmpty() }?.let { resultUsers ->
                        LazyListScope.b(
                            listScope,
                            null,
                            androidx.compose.runtime.internal.a_2(479448881, true, UsersSectionHeader(allResults, onTabSelect)),
                            3,
                        )
                        val contentTypeSelector = UsersNullKeySelector
                        val size = resultUsers.size
                        val contentType = UsersSectionBlock(contentTypeSelector, resultUsers)
                        // User rows take the same inputs as event rows, with onUserClick.
                        val itemContent = UserItemContent(resultUsers, authState, recentSearchList, onUserClick)
                        listScope.a(size, null, contentType, androidx.compose.runtime.internal.a_2(-632812321, true, itemContent))
                    }
                }
            }
            // Paged tabs pass results, which may be null, only to the header; the rows come from
            // the paging items alone.
            activeTab == SearchType.Events -> {
                LazyListScope.b(
                    listScope,
                    null,
                    androidx.compose.runtime.internal.a_2(1468331391, true, EventsTabHeader(results)),
                    3,
                )
                val items = events
                // count is items.c() at build time, and the key is derived from EventsPagingKey
                // and the same items, so count and key come from one source.
                val count = items.c()
                val key = androidx.paging.compose.a_2.a(EventsPagingKey, items)
                // Unlike the All tab, paged row content receives topPadding and bottomPadding.
                val content = EventsTabContent(events, config, recentSearches, onEventClick, topPadding, bottomPadding)
                LazyListScope.c(listScope, count, key, androidx.compose.runtime.internal.a_2(-1278228152, true, content), 4)
                // The loading footer is added after the rows and is given the same paging items.
                addLoadingFooter(listScope, items)
            }
            activeTab == SearchType.CommunityEvents -> {
                LazyListScope.b(
                    listScope,
                    null,
                    androidx.compose.runtime.internal.a_2(1946303710, true, CommunityEventsTabHeader(results)),
                    3,
                )
                val items = meetups
                // Same shape as the Events tab, using meetups, MeetupsPagingKey and expanded.
                val count = items.c()
                val key = androidx.paging.compose.a_2.a(MeetupsPagingKey, items)
                val content = MeetupsTabContent(meetups, config, expanded, onMeetupClick, topPadding, bottomPadding)
                LazyListScope.c(listScope, count, key, androidx.compose.runtime.internal.a_2(-800255833, true, content), 4)
                addLoadingFooter(listScope, items)
            }
            activeTab == SearchType.Teams -> {
                LazyListScope.b(
                    listScope,
                    null,
                    androidx.compose.runtime.internal.a_2(-1870691267, true, TeamsTabHeader(results)),
                    3,
                )
                val items = teams
                // Same shape, using teams, TeamsPagingKey and currency.
                val count = items.c()
                val key = androidx.paging.compose.a_2.a(TeamsPagingKey, items)
                val content = TeamsTabContent(teams, config, currency, onTeamClick, topPadding, bottomPadding)
                LazyListScope.c(listScope, count, key, androidx.compose.runtime.internal.a_2(-322283514, true, content), 4)
                addLoadingFooter(listScope, items)
            }
            activeTab == SearchType.Users -> {
                LazyListScope.b(
                    listScope,
                    null,
                    androidx.compose.runtime.internal.a_2(-1392718948, true, UsersTabHeader(results)),
                    3,
                )
                val items = users
                // Same shape, using users, UsersPagingKey and recentSearches.
                val count = items.c()
                val key = androidx.paging.compose.a_2.a(UsersPagingKey, items)
                val content = UsersTabContent(users, config, recentSearches, onUserClick, topPadding, bottomPadding)
                LazyListScope.c(listScope, count, key, androidx.compose.runtime.internal.a_2(155688805, true, content), 4)
                addLoadingFooter(listScope, items)
            }
        }

        // Added after the when, so it closes every branch, including a tab value that no branch
        // matches. It receives the teams and users paging items but not events or meetups, and it
        // gets bottomPadding but not topPadding.
        LazyListScope.b(
            listScope,
            null,
            androidx.compose.runtime.internal.a_2(
                -861416226,
                true,
                SearchQueryFooter(
                    teams = teams,
                    users = users,
                    onSearch = onSearch,
                    searchQuery = searchQuery,
                    searchTab = searchTab,
                    bottomPadding = bottomPadding,
                ),
            ),
            3,
        )
    }
}
