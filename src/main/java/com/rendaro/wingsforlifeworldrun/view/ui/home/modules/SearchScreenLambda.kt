/*
 * Holds the twenty arguments of one SearchScreen call and replays them when invoked with a
 * Composer. Eighteen go through as they are, in the stored order, and the last two, topPadding and
 * bottomPadding, are each passed through u1_2.a.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import androidx.paging.compose.LazyPagingItems
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.connect.MeetupItem
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.model.search.TeamItem
import com.rendaro.wingsforlifeworldrun.model.search.UserItem
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchResult2
import com.rendaro.wingsforlifeworldrun.view.ui.home.SearchType
import kotlin.jvm.functions.Function2

// Re-runs SearchScreen with the same arguments when its scope is recomposed.
internal class SearchScreenLambda(
    private val results: SearchResult2?,
    private val suggestions: List<String>,
    private val events: LazyPagingItems<RunEventItem>,
    private val meetups: LazyPagingItems<MeetupItem>,
    private val teams: LazyPagingItems<TeamItem>,
    private val users: LazyPagingItems<UserItem>,
    private val config: GlobalConfig,
    private val recentSearches: List<String>,
    private val expanded: Boolean,
    private val currency: CurrencyType,
    private val onFilterSelected: (String, SearchType) -> Unit,
    private val onRecentSearchesChange: (List<String>) -> Unit,
    private val onQueryChange: (String) -> Unit,
    private val onUserClick: (String) -> Unit,
    private val onMeetupClick: (String) -> Unit,
    private val onTeamClick: (String) -> Unit,
    private val onResultClick: (String, SearchType) -> Unit,
    private val onClose: () -> Unit,
    private val topPadding: Int,
    private val bottomPadding: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * The changed argument is not read. The two trailing Int values come only from the stored
     * topPadding and bottomPadding, so any changed value yields the same arguments.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The composer is inserted after onClose. topPadding or 1 sets the lowest bit first, so 4
        // becomes 5 and 5 stays 5; bottomPadding reaches u1_2.a unchanged.
        SearchScreen(
            results,
            suggestions,
            events,
            meetups,
            teams,
            users,
            config,
            recentSearches,
            expanded,
            currency,
            onFilterSelected,
            onRecentSearchesChange,
            onQueryChange,
            onUserClick,
            onMeetupClick,
            onTeamClick,
            onResultClick,
            onClose,
            composer,
            u1_2.a(topPadding or 1),
            u1_2.a(bottomPadding),
        )
    }
}
